/*
 * Wraps the empty-state row layout in a RecyclerView holder, built only via create.
 */
package com.wb.wbtvd.domain.main.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.ResourceIds

class EmptyViewHolder(val containerView: View) :
    RecyclerView.ViewHolder(containerView) {

    companion object {
        /**
         * Passing parent but false keeps layout params from the parent without adding the view,
         * which RecyclerView does itself.
         */
        fun create(
            parent: ViewGroup
        ) : EmptyViewHolder = EmptyViewHolder(
            containerView = (LayoutInflater.from(parent.context)
                .inflate(ResourceIds.layout.item_empty, parent, false)),
        )
    }
}

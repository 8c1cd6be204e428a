/*
 * Wraps an inflated empty row for a RecyclerView; it binds no data, so create is all a caller
 * needs.
 */
package com.wb.wbtvd.domain.title.title_synopsis

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.ResourceIds

class EmptyViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {

    companion object {
        fun create(parent: ViewGroup): EmptyViewHolder {
            // Inflating with attachToRoot false leaves adding the row to RecyclerView.
            val view = LayoutInflater.from(parent.context).inflate(
                ResourceIds.layout.item_empty,
                parent,
                false
            )
            return EmptyViewHolder(view)
        }
    }
}

/*
 * Provides a placeholder row holder, inflated from item_empty, that the locale adapter falls back
 * to for unsupported view types.
 */
package com.wb.wbtvd.domain.settings.locale

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

class EmptyViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    companion object {
        fun create(parent: ViewGroup): EmptyViewHolder {
            // Passing false leaves attaching the view to RecyclerView.
            val itemView = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_empty, parent, false
                )

            return EmptyViewHolder(itemView)
        }
    }

}

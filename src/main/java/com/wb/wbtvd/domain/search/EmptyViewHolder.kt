/*
 * Holds the row shown when the list has nothing to display, inflated from the item_empty layout by
 * the companion factory.
 */
package com.wb.wbtvd.domain.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

class EmptyViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    companion object {
        // Inflates the empty layout but hands it to the favorites screen's holder.
        fun create(parent: ViewGroup): com.wb.wbtvd.domain.main.favorites.EmptyViewHolder {
            // With attachToRoot false the RecyclerView, not this call, attaches the view.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_empty, parent, false)
            return com.wb.wbtvd.domain.main.favorites.EmptyViewHolder(view)
        }
    }
}

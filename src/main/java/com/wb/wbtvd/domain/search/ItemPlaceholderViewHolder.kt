/*
 * Holds a placeholder card for the search list, inflated from item_search_itemplaceholder before
 * real items are bound.
 */
package com.wb.wbtvd.domain.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

class ItemPlaceholderViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    companion object {
        fun create(parent: ViewGroup): ItemPlaceholderViewHolder {
            // Inflating with false lets the RecyclerView attach the view itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_itemplaceholder, parent, false)
            return ItemPlaceholderViewHolder(view)
        }
    }
}

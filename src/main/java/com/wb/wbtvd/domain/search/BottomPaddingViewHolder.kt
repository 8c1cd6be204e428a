/*
 * Holds the padding row shown at the bottom of the search list, built from the
 * item_search_bottompadding layout through the companion factory.
 */
package com.wb.wbtvd.domain.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

class BottomPaddingViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    companion object {
        // Inflates the search layout but hands it to the favorites screen's holder.
        fun create(parent: ViewGroup): com.wb.wbtvd.domain.main.favorites.BottomPaddingViewHolder {
            // Passing false for attachToRoot leaves adding the view to parent to the RecyclerView.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_bottompadding, parent, false)
            return com.wb.wbtvd.domain.main.favorites.BottomPaddingViewHolder(view)
        }
    }
}

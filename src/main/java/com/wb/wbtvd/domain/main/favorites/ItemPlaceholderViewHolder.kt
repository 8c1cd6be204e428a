/*
 * Holds the inflated placeholder cell for the favorites grid; create inflates the layout without
 * attaching it to the parent, so RecyclerView can add the view itself.
 */
package com.wb.wbtvd.domain.main.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

class ItemPlaceholderViewHolder(val containerView: View) :
  RecyclerView.ViewHolder(containerView) {

  companion object {
    fun create(parent: ViewGroup): ItemPlaceholderViewHolder {
      val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_main_favorites_itemplaceholder, parent, false)

      return ItemPlaceholderViewHolder(view)
    }
  }
}

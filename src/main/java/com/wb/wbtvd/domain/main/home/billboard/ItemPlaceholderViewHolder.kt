/*
 * Holds a row inflated from the billboard placeholder layout. There is no bind method, so the row
 * shows only what that layout defines.
 */
package com.wb.wbtvd.domain.main.home.billboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.wbtvd.R.layout

class ItemPlaceholderViewHolder(val containerView: View) :
    RecyclerView.ViewHolder(containerView) {

    companion object {
        fun create(parent: ViewGroup): ItemPlaceholderViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot false applies the parent's layout params without adding the view, since
            // RecyclerView adds it.
            val containerView = inflater.inflate(
                layout.item_home_billboard_itemplaceholder,
                parent,
                false
            )
            return ItemPlaceholderViewHolder(containerView)
        }
    }
}

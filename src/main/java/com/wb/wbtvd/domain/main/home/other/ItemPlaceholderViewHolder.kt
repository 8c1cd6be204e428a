/*
 * Holds an inflated placeholder row layout that has no data to bind; create inflates it with
 * attachToRoot false so RecyclerView can attach the view itself.
 */
package com.wb.wbtvd.domain.main.home.other

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.wbtvd.R

class ItemPlaceholderViewHolder(val containerView: View) :
    RecyclerView.ViewHolder(containerView) {

    companion object {
        fun create(parent: ViewGroup) = ItemPlaceholderViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_home_other_itemplaceholder,
                parent,
                false
            )
        )
    }
}

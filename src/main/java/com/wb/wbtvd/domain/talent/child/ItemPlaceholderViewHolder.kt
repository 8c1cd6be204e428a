/*
 * Provides the holder for a loading placeholder card: create inflates the placeholder layout
 * without attaching it to the parent, and the adapter binds no data to it.
 */
package com.wb.wbtvd.domain.talent.child

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.wbtvd.ResourceIds

class ItemPlaceholderViewHolder(val containerView: View) :
    RecyclerView.ViewHolder(containerView) {

    companion object {
        fun create(parent: ViewGroup): ItemPlaceholderViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(ResourceIds.layout.item_talent_title_placeholder_item, parent, false)
            return ItemPlaceholderViewHolder(itemView)
        }
    }
}

/*
 * Holds a static placeholder card for the child list. create inflates the placeholder layout
 * against the parent without attaching it, and nothing is bound afterward.
 */
package com.wb.wbtvd.domain.main.nested.child

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.wbtvd.R

class ItemPlaceholderViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {
    companion object {
        fun create(parent: ViewGroup): ItemPlaceholderViewHolder {
            return ItemPlaceholderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_nested_child_itemplaceholder, parent, false)
            )
        }
    }
}

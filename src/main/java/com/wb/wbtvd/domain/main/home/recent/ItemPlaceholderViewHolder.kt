/*
 * Holds a placeholder card inflated from its layout, unattached to the parent; it has no bind
 * step, so the adapter leaves its views exactly as inflated.
 */
package com.wb.wbtvd.domain.main.home.recent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

class ItemPlaceholderViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {
    companion object {
        fun create(parent: ViewGroup) = ItemPlaceholderViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_home_recent_itemplaceholder,
                parent,
                false
            )
        )
    }
}

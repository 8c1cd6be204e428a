/*
 * Holds a placeholder grid cell inflated from item_viewall_itemplaceholder, and bind sizes it with
 * the same SizeUtils card width that ItemViewHolder uses, so placeholders take the same grid slots
 * as loaded items.
 */
package com.wb.wbtvd.domain.main.viewAll

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R
import com.wb.wbtvd.utils.SizeUtils

class ItemPlaceholderViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {
    companion object {
        fun create(parent: ViewGroup): ItemPlaceholderViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_viewall_itemplaceholder, parent, false)
            return ItemPlaceholderViewHolder(view)
        }
    }

    fun bind() {
        // The cast throws unless the view is laid out by a GridLayoutManager, so this holder only
        // works inside such a grid; the params are assigned back to make the view re-layout.
        containerView.layoutParams.let { layoutParams ->
            layoutParams as GridLayoutManager.LayoutParams
            layoutParams.width = SizeUtils.calculateCardWidth(containerView)
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            containerView.layoutParams = layoutParams
        }
    }
}

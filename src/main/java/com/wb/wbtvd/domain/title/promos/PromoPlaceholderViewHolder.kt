/*
 * Holds the view shown for a placeholder entry while the promo list is still being filled; the
 * companion factory inflates the placeholder layout.
 */
package com.wb.wbtvd.domain.title.promos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

/**
 * View holder to be displayed when [PromosListAdapter] has a placeholder object.
 */
class PromoPlaceholderViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
    companion object {
        fun create(parent: ViewGroup): PromoPlaceholderViewHolder {
            // The parent is passed only for layout params, and RecyclerView attaches the view
            // itself.
            return PromoPlaceholderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_title_promos_itemplaceholder, parent, false)
            )
        }
    }
}

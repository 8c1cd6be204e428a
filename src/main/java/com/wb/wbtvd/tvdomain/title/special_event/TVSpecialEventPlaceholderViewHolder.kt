/*
 * Holds a row inflated from the placeholder item layout and has no bind step; the adapter creates
 * it for the PLACEHOLDER view type.
 */
package com.wb.wbtvd.tvdomain.title.special_event

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.wbtvd.R

class TVSpecialEventPlaceholderViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {

    companion object {

    /**
     * attachToRoot is false because RecyclerView attaches the view itself.
     */
    fun create(parent: ViewGroup): TVSpecialEventPlaceholderViewHolder =
        TVSpecialEventPlaceholderViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_tv_title_feature_itemplaceholder,
                parent,
                false
            )
        )
    }
}

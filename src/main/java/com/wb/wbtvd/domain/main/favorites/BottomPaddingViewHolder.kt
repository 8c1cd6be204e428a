/*
 * Wraps the inflated bottom-padding row in a RecyclerView holder, built through create rather than
 * by inflating at call sites.
 */
package com.wb.wbtvd.domain.main.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.ResourceIds

class BottomPaddingViewHolder(val containerView: View) :
    RecyclerView.ViewHolder(containerView) {

    companion object {
        /**
         * Inflates against parent with attachToRoot false, so the row gets the parent's layout
         * params while the RecyclerView attaches it.
         */
        fun create(
            parent: ViewGroup,
        ) : BottomPaddingViewHolder =
            BottomPaddingViewHolder(
                containerView = (LayoutInflater.from(parent.context)
                    .inflate(ResourceIds.layout.item_main_favorites_bottompadding, parent, false)),
            )
    }
}

/*
 * Holds the loading row that SpecialEventListAdapter shows while its placeholder flag is set;
 * create inflates item_title_feature_itemplaceholder without attaching it to the parent, and there
 * is nothing to bind.
 */
package com.wb.wbtvd.domain.title.special_event

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

class SpecialEventPlaceholderViewHolder(val containerView: View) :
    RecyclerView.ViewHolder(containerView) {
    companion object {
        fun create(parent: ViewGroup): SpecialEventPlaceholderViewHolder =
            SpecialEventPlaceholderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.item_title_feature_itemplaceholder,
                        parent,
                        false
                    )
            )
    }
}

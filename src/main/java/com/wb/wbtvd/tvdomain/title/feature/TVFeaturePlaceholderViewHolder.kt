/*
 * Holds the placeholder row of the feature list, a static layout with nothing to bind.
 */
package com.wb.wbtvd.tvdomain.title.feature

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.wbtvd.R

class TVFeaturePlaceholderViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    companion object {
        /**
         * Passing false leaves the view unattached, so RecyclerView can add it to the parent
         * itself.
         */
        fun create(parent: ViewGroup): TVFeaturePlaceholderViewHolder = TVFeaturePlaceholderViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_tv_title_feature_itemplaceholder,
                parent,
                false
            )
        )
    }
}

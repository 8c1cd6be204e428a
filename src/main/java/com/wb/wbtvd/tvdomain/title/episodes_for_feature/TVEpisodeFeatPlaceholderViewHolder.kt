/*
 * Wraps the placeholder episode row layout in a view holder that keeps only its root view and
 * binds no data.
 */
package com.wb.wbtvd.tvdomain.title.episodes_for_feature

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

/**
 * The [RecyclerView.ViewHolder] for an [EpisodePlaceholder].
 */
class TVEpisodeFeatPlaceholderViewHolder constructor(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {
    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches each row itself.
         */
        fun create(parent: ViewGroup) = TVEpisodeFeatPlaceholderViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_tv_title_episodes_itemplaceholder,
                parent,
                false
            )
        )
    }
}

/*
 * RecyclerView holder for the placeholder row that inflates a fixed layout and binds no data, so
 * create is its only entry point.
 */
package com.wb.wbtvd.domain.title.episodes_for_feature

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

class EpisodeFeatPlaceholderViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {

    companion object {
        /**
         * Inflates against the parent without attaching, since RecyclerView attaches the view
         * itself.
         */
        fun create(parent: ViewGroup): EpisodeFeatPlaceholderViewHolder =
            EpisodeFeatPlaceholderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_title_episodes_feat_itemplaceholder,
                    parent, false
                )
            )
    }
}

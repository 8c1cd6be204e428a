/*
 * Holds an inflated item_title_episodes_itemplaceholder view and does no binding. create inflates
 * it with the parent's context and layout params but passes attachToRoot false, because
 * RecyclerView attaches holder views itself.
 */
package com.wb.wbtvd.domain.title.episodes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

class EpisodePlaceholderViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {

    companion object {
        fun create(parent: ViewGroup): EpisodePlaceholderViewHolder {
            return EpisodePlaceholderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_title_episodes_itemplaceholder,
                    parent,
                    false
                )
            )
        }
    }
}

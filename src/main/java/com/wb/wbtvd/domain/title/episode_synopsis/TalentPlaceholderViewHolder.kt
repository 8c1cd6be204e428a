/*
 * Inflates a fixed talent-placeholder layout into a holder that has no bind step, so every such
 * row looks identical until real talent items replace it.
 */
package com.wb.wbtvd.domain.title.episode_synopsis

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.ResourceIds

class TalentPlaceholderViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {
    companion object {

        fun create(parent: ViewGroup): TalentPlaceholderViewHolder {

            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false so RecyclerView, not this call, adds the view to parent.
            val view = layoutInflater.inflate(
                ResourceIds.layout.item_title_episodes_synopsis_talentplaceholder,
                parent,
                false
            )
            return TalentPlaceholderViewHolder(view)
        }
    }
}

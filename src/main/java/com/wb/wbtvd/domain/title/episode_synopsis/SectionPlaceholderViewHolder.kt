/*
 * Inflates a fixed section-placeholder layout into a holder that has no bind step, so the row
 * shows only what the layout itself defines.
 */
package com.wb.wbtvd.domain.title.episode_synopsis

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.ResourceIds

class SectionPlaceholderViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {
    companion object {

        fun create(parent: ViewGroup): SectionPlaceholderViewHolder {

            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches the returned view itself.
            val view = layoutInflater.inflate(
                ResourceIds.layout.item_title_episodes_synopsis_sectionplaceholder,
                parent,
                false
            )
            return SectionPlaceholderViewHolder(view)
        }
    }
}

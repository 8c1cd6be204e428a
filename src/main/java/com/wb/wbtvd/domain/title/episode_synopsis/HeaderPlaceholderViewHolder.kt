/*
 * Holds an inflated header placeholder row, which has no data to bind and so only offers a
 * factory.
 */
package com.wb.wbtvd.domain.title.episode_synopsis

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

class HeaderPlaceholderViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
    companion object {
        fun create(parent: ViewGroup): HeaderPlaceholderViewHolder {
            // The view is inflated with attachToRoot false because RecyclerView attaches item
            // views itself, while the parent still supplies the layout params.
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_title_episodes_synopsis_headerplaceholder, parent, false)
            return HeaderPlaceholderViewHolder(itemView)
        }
    }
}

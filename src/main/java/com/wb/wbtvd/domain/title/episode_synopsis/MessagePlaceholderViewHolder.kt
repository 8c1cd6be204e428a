/*
 * Holds an inflated message placeholder row, which carries no data and so only offers a factory.
 */
package com.wb.wbtvd.domain.title.episode_synopsis

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

class MessagePlaceholderViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
    companion object {
        fun create(parent: ViewGroup): MessagePlaceholderViewHolder {
            // attachToRoot is false so the parent only supplies layout params, leaving
            // RecyclerView to attach the view.
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_title_episodes_synopsis_messageplaceholder, parent, false)
            return MessagePlaceholderViewHolder(itemView)
        }
    }
}

/*
 * Holds an inflated message-row binding for the RecyclerView and fills its one text view with
 * styled text on each bind.
 */
package com.wb.wbtvd.domain.title.episode_synopsis

import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.databinding.ItemTitleEpisodesSynopsisMessageBinding

class MessageViewHolder(
    val binding: ItemTitleEpisodesSynopsisMessageBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Inflates with attachToRoot false because the RecyclerView attaches the row itself.
         */
        fun create(parent: ViewGroup): MessageViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemTitleEpisodesSynopsisMessageBinding.inflate(inflater, parent, false)
            return MessageViewHolder(binding)
        }
    }

    /**
     * A Spanned keeps its styling spans.
     */
    fun bind(text: Spanned) {
        binding.message.text = text
    }

}

/*
 * Holds a view-binding for a synopsis message row; create inflates it and bind puts styled text
 * into the message view.
 */
package com.wb.wbtvd.domain.title.title_synopsis

import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.databinding.ItemTitleSynopsisMessageBinding

class MessageViewHolder(
    val binding: ItemTitleSynopsisMessageBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Takes a Spanned so styling spans in the text reach the view, not just its plain characters.
     */
    fun bind(text: Spanned) {
        binding.message.text = text
    }

    companion object {
        fun create(parent: ViewGroup): MessageViewHolder {
            val binding = ItemTitleSynopsisMessageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return MessageViewHolder(binding)
        }
    }
}

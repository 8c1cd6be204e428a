/*
 * Displays a header row, reaching its TextView through view binding and setting the text through
 * bind.
 */
package com.wb.wbtvd.domain.title.episode_synopsis

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.databinding.ItemTitleEpisodesSynopsisHeaderBinding

class HeaderViewHolder(val binding: ItemTitleEpisodesSynopsisHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): HeaderViewHolder {
            // The binding is inflated unattached, since RecyclerView adds the root view to the
            // list itself.
            val binding = ItemTitleEpisodesSynopsisHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return HeaderViewHolder(binding)
        }
    }

    /**
     * Views are recycled, so each bind must overwrite the text left by the previous item.
     */
    fun bind(text: String) {
        binding.header.text = text
    }
}

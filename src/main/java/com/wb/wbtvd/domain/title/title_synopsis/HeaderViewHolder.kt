/*
 * Holds a view-binding for a synopsis header row: create inflates it, then bind sets the header
 * text each time the holder is bound.
 */
package com.wb.wbtvd.domain.title.title_synopsis

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.databinding.ItemTitleSynopsisHeaderBinding

class HeaderViewHolder(
    val binding: ItemTitleSynopsisHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Overwrites any text left from an earlier bind of a reused holder.
     */
    fun bind(text: String) {
        binding.header.text = text
    }

    companion object {
        fun create(parent: ViewGroup): HeaderViewHolder {
            val binding = ItemTitleSynopsisHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return HeaderViewHolder(binding)
        }
    }
}

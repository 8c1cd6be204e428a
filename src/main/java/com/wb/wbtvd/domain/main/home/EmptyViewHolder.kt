/*
 * View holder for an empty row. create inflates the item layout against the parent without
 * attaching it, because RecyclerView attaches the view itself.
 */
package com.wb.wbtvd.domain.main.home

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.databinding.ItemEmptyBinding

class EmptyViewHolder(
    val binding: ItemEmptyBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): EmptyViewHolder {
            val view = ItemEmptyBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return EmptyViewHolder(view)
        }
    }
}

/*
 * Row holder for the billboard placeholder row; create inflates
 * ItemHomeBillboardlistPlaceholderBinding into the parent's context without attaching it, since
 * RecyclerView attaches rows itself, and the holder binds no data.
 */
package com.wb.wbtvd.domain.main.home

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.wb.wbtvd.databinding.ItemHomeBillboardlistPlaceholderBinding

class BillboardListPlaceholderViewHolder(val binding: ItemHomeBillboardlistPlaceholderBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup, glide: RequestManager): BillboardListPlaceholderViewHolder {
            val binding = ItemHomeBillboardlistPlaceholderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BillboardListPlaceholderViewHolder(binding)
        }
    }
}

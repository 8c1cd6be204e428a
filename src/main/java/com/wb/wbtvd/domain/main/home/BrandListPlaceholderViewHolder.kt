/*
 * Builds the home-list row that shows a horizontal brand strip in its placeholder state. create
 * inflates the brand-list layout, gives its nested RecyclerView a ListAdapter with a click handler
 * that does nothing, and calls showPlaceholders on it. The holder has no bind method, so the row
 * stays in that state.
 */
package com.wb.wbtvd.domain.main.home

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemHomeBrandlistBinding
import com.wb.wbtvd.domain.main.home.brand.ListAdapter
import com.wb.wbtvd.view.HorizontalSpaceItemDecoration

class BrandListPlaceholderViewHolder(
    val binding: ItemHomeBrandlistBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup, glide: RequestManager): BrandListPlaceholderViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemHomeBrandlistBinding.inflate(inflater, parent, false)
            binding.recyclerView.apply {
                adapter = ListAdapter(glide, {}).apply { showPlaceholders() }
                // The gap between items is the recentListAdapterDivider dimension, read in whole
                // pixels.
                addItemDecoration(
                    HorizontalSpaceItemDecoration(
                        context.resources.getDimensionPixelSize(R.dimen.recentListAdapterDivider)
                    )
                )
            }
            return BrandListPlaceholderViewHolder(binding)
        }
    }
}

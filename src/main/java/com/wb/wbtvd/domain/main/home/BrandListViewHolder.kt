/*
 * Holds the home-list row that shows a horizontal strip of brands. create inflates the brand-list
 * layout and installs a ListAdapter that starts with showPlaceholders and passes each clicked
 * Brand to the caller's listener. bind later hands that adapter the real brand list.
 */
package com.wb.wbtvd.domain.main.home

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.Brand
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemHomeBrandlistBinding
import com.wb.wbtvd.domain.main.home.brand.ListAdapter
import com.wb.wbtvd.view.HorizontalSpaceItemDecoration

class BrandListViewHolder(
    val binding: ItemHomeBrandlistBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(nestedList: List<Brand>) {
        (binding.recyclerView.adapter as? ListAdapter)?.apply {
            items = nestedList
        }
    }

    companion object {
        fun create(parent: ViewGroup, glide: RequestManager, onClickListener: (Brand) -> Unit): BrandListViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemHomeBrandlistBinding.inflate(inflater, parent, false)
            binding.recyclerView.apply {
                adapter = ListAdapter(glide, { publishItem ->
                    onClickListener(publishItem)
                }).apply { showPlaceholders() }
                // With no item animator, RecyclerView runs no add, remove or change animations
                // when the items are swapped.
                itemAnimator = null
                addItemDecoration(
                    HorizontalSpaceItemDecoration(
                        context.resources.getDimensionPixelSize(R.dimen.recentListAdapterDivider)
                    )
                )
            }
            return BrandListViewHolder(binding)
        }
    }
}

/*
 * Builds a home-screen row whose nested horizontal list shows only loading placeholders, with
 * click and long-press callbacks that do nothing. The row has no bind method, so what it shows is
 * set once, in create.
 */
package com.wb.wbtvd.domain.main.home

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.wb.wbtvd.ResourceIds
import com.wb.wbtvd.databinding.ItemHomeRecentlistPlaceholderBinding
import com.wb.wbtvd.domain.main.home.recent.ListAdapter
import com.wb.wbtvd.view.HorizontalSpaceItemDecoration

class RecentListPlaceholderViewHolder(
    val binding: ItemHomeRecentlistPlaceholderBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(
            parent: ViewGroup,
            glide: RequestManager
        ): RecentListPlaceholderViewHolder {
            val binding = ItemHomeRecentlistPlaceholderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            binding.recyclerView.apply {
                // The two empty lambdas stand in for click and long-press, so tapping a
                // placeholder card has no effect.
                adapter = ListAdapter(
                    glide,
                    {},
                    {}
                ).also {
                    // Placeholders are loaded here, at creation, and nothing in this class
                    // replaces them later.
                    it.showPlaceholders()
                }
                // Card spacing uses the same divider dimension as the real recent list, so both
                // rows line up.
                addItemDecoration(
                    HorizontalSpaceItemDecoration(
                        context.resources.getDimensionPixelSize(
                            ResourceIds.dimen.recentListAdapterDivider
                        ))
                )
            }

            return RecentListPlaceholderViewHolder(binding)
        }
    }
}

/*
 * Builds and fills the home row that shows recently watched entries in a horizontal list, or a
 * label when there are none. create inflates the layout and attaches a ListAdapter that passes
 * click and long-press to the caller. The adapter starts out showing placeholders. bind later
 * gives the adapter the real entries and picks whether the label or the list is visible.
 */
package com.wb.wbtvd.domain.main.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.WatchListDetailFull
import com.wb.wbtvd.ResourceIds
import com.wb.wbtvd.databinding.ItemHomeRecentlistBinding
import com.wb.wbtvd.domain.main.home.recent.ListAdapter
import com.wb.wbtvd.view.HorizontalSpaceItemDecoration

class RecentListViewHolder(
    val binding: ItemHomeRecentlistBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(
            parent: ViewGroup,
            glide: RequestManager,
            onClickListener: (WatchListDetailFull) -> Unit,
            onLongPressListener: (WatchListDetailFull) -> Unit
        ): RecentListViewHolder {
            val binding = ItemHomeRecentlistBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            binding.recyclerView.apply {
                adapter = ListAdapter(
                    glide,
                    { onClickListener(it) },
                    { onLongPressListener(it) }
                ).also {
                    it.showPlaceholders()
                }
                // Item animations are off, so swapping placeholders for real entries is not
                // animated.
                itemAnimator = null
                addItemDecoration(HorizontalSpaceItemDecoration(
                    context.resources.getDimensionPixelSize(
                        ResourceIds.dimen.recentListAdapterDivider
                    )
                ))
            }

            return RecentListViewHolder(binding)
        }
    }

    fun bind(
        list: List<WatchListDetailFull>
    ) {
        val binding = binding

        // If the adapter is not a ListAdapter, adapter is null and no items are set.
        val adapter = (binding.recyclerView.adapter as? ListAdapter).also {
            it?.items = list
        }

        // Visibility is read from the adapter's items after the assignment, so an empty list shows
        // the label and hides the list.
        adapter?.items?.let {
            if (it.isEmpty()) {
                binding.emptyWatchlistLabel.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE

            } else {
                binding.emptyWatchlistLabel.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }
        } ?: kotlin.run {
            binding.emptyWatchlistLabel.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }
}

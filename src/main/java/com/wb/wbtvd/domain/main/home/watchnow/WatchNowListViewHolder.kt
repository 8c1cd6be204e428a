/*
 * Sets up and fills one row of a home screen list: a header, a summary link that runs a caller
 * callback, and a nested horizontal list of titles. create is called once per row to inflate the
 * binding and give the nested RecyclerView its adapter, spacing and click callbacks. bind can then
 * run many times; each time it refreshes every item's favorite flag from the shared favorites map
 * and passes the items, newest release first, to that adapter.
 */
package com.wb.wbtvd.domain.main.home.watchnow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.StringIds
import com.wb.brainiac.model.Title
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemWatchNowListBinding
import com.wb.wbtvd.extension.blockDoubleClick
import com.wb.wbtvd.utils.FavoritesSingletonProvider
import com.wb.wbtvd.view.HorizontalSpaceItemDecoration

class WatchNowListViewHolder(val binding: ItemWatchNowListBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        nestedItemList: List<WatchNowItem>,
        onSummaryClickListener: () -> Unit
    ) {
        val context = binding.root.context
        // The header text comes from a string resource, so every row bound by this holder shows
        // the same label.
        binding.displayName.text = context.getString(StringIds.stringLowerT6)
        // Each tap first calls blockDoubleClick on the link and then invokes the caller's
        // callback.
        binding.summaryLink.setOnClickListener {
            binding.summaryLink.blockDoubleClick()
            onSummaryClickListener.invoke()
        }
        // The loop that follows writes isFavorite into the caller's own item objects on every
        // bind, using browseTitle.id as the map key. The sort then puts the newest
        // titleReleaseDate first (releases A < B < C arrive as C, B, A) and builds a new mutable
        // list. If the adapter is not a ListAdapter, the safe cast yields null and the update is
        // skipped.
        binding.summaryLink.visibility = View.VISIBLE

        // add favorite
        nestedItemList.forEach { item ->
            item.isFavorite = FavoritesSingletonProvider.favoritesMap.containsKey(item.browseTitle.id)
        }
        // update
        (binding.recyclerView.adapter as? ListAdapter)?.addItemList(nestedItemList.sortedByDescending { it.browseTitle.titleReleaseDate }.toMutableList())
    }

    companion object {
        fun create(
            parent: ViewGroup,
            onAssetClickListener: (Title) -> Unit,
            onLongClick: (Title) -> Unit
        ): WatchNowListViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemWatchNowListBinding.inflate(inflater, parent, false)
            // The adapter is created only here, so bind supplies items and never replaces the
            // adapter. The lambdas pass the tapped or long-pressed Title on to the caller.
            binding.recyclerView.also { recyclerView ->
                recyclerView.adapter = ListAdapter(
                    onAssetClickListener = { asset -> onAssetClickListener.invoke(asset) },
                    onLongPressClickListener = { asset -> onLongClick.invoke(asset) }
                )
                // With no item animator, replacing the items redraws the row with no change
                // animation.
                recyclerView.itemAnimator = null
                // Space between items is a dimension resource converted to whole pixels.
                recyclerView.addItemDecoration(
                    HorizontalSpaceItemDecoration(
                        recyclerView.context.resources.getDimensionPixelSize(
                            R.dimen.otherListAdapterDivider
                        )
                    )
                )
            }

            return WatchNowListViewHolder(binding)
        }
    }
}

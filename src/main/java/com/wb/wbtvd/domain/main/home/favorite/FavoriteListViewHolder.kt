/*
 * Builds and binds the home row of favorite titles. create inflates the watch-now row layout and
 * gives its inner list a favorites ListAdapter, no item animator and a horizontal spacing. bind
 * then sets the row's name, the summary link and the items. Click and long-press handlers are
 * fixed when the holder is created, while bind passes only the summary action, so create must come
 * first.
 */
package com.wb.wbtvd.domain.main.home.favorite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.StringIds
import com.wb.brainiac.model.Title
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemWatchNowListBinding
import com.wb.wbtvd.extension.blockDoubleClick
import com.wb.wbtvd.view.HorizontalSpaceItemDecoration

/**
 * Home row of the user's favorite titles; its summary link opens the Favorites tab.
 */
class FavoriteListViewHolder(val binding: ItemWatchNowListBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each bind replaces the row's items through the adapter's diffing and sets the summary click
     * again. Because of the as? cast, a list holding another adapter simply shows no items.
     */
    fun bind(favoriteList: List<Title>, onSummaryClickListener: () -> Unit) {
        binding.displayName.text = binding.root.context.getString(StringIds.favoritesRowTitle)
        binding.summaryLink.setOnClickListener {
            binding.summaryLink.blockDoubleClick()
            onSummaryClickListener.invoke()
        }
        binding.summaryLink.visibility = View.VISIBLE
        (binding.recyclerView.adapter as? ListAdapter)?.addItemList(favoriteList)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            onAssetClickListener: (Title) -> Unit,
            onLongClick: (Title) -> Unit
        ): FavoriteListViewHolder {
            val binding = ItemWatchNowListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.recyclerView.also { recyclerView ->
                recyclerView.adapter = ListAdapter(
                    onAssetClickListener = { asset -> onAssetClickListener.invoke(asset) },
                    onLongPressClickListener = { asset -> onLongClick.invoke(asset) }
                )
                // With no item animator, resubmitting the favorites does not animate the rows.
                recyclerView.itemAnimator = null
                // The gap between titles comes from the otherListAdapterDivider dimension.
                recyclerView.addItemDecoration(
                    HorizontalSpaceItemDecoration(
                        recyclerView.context.resources.getDimensionPixelSize(R.dimen.otherListAdapterDivider)
                    )
                )
            }
            return FavoriteListViewHolder(binding)
        }
    }
}

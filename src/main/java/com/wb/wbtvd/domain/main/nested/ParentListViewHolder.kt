/*
 * Binds one row of a nested list: a title, an optional summary link and a horizontal child list of
 * items. create inflates the row, gives its inner RecyclerView a child ListAdapter that shows
 * placeholders, and forwards child clicks and long clicks to the given callbacks. bind then fills
 * the title, wires the summary link, marks favorites on the children and hands them to that
 * adapter. bind depends on create having installed a ListAdapter. If the adapter is missing or of
 * another type, the safe casts skip the items and favorites.
 */
package com.wb.wbtvd.domain.main.nested

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemNestedParentlistBinding
import com.wb.wbtvd.domain.main.nested.child.ListAdapter
import com.wb.wbtvd.extension.blockDoubleClick
import com.wb.wbtvd.utils.FavoritesSingletonProvider
import com.wb.wbtvd.view.HorizontalSpaceItemDecoration

class ParentListViewHolder(val binding: ItemNestedParentlistBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        list: PublishListItemDisplayName,
        childList: List<PublishListItemDisplayName>,
        favoriteList: Set<Long>,
        onSummaryClickListener: (PublishListItemDisplayName, PublishListItemDisplayName) -> Unit
    ) {
        binding.displayName.text = list.publishListDisplayName
        // The summary link opens the first child that has a summary URL
        childList.firstOrNull { !it.publishListSummaryLinkURL.isNullOrBlank() }?.let { summaryItem ->
            binding.summaryLink.setOnClickListener {
                it.blockDoubleClick()
                onSummaryClickListener.invoke(list, summaryItem)
            }
        }
        // The link is visible only when at least one child has a non-blank summary URL, which is
        // the same search used above to attach the listener.
        binding.summaryLink.visibility = when {
            childList.firstOrNull { !it.publishListSummaryLinkURL.isNullOrBlank() }?.publishListSummaryLinkURL != null -> {
                View.VISIBLE
            }
            else -> {
                View.GONE
            }
        }
        // This mutates the caller's child objects. isFavorite comes from the shared favoritesMap
        // keyed by rootTitleId, not from the favoriteList parameter.
        childList.forEach {
            it.isFavorite = FavoritesSingletonProvider.favoritesMap.containsKey(it.rootTitleId)
        }
        (binding.recyclerView.adapter as? ListAdapter)?.items = childList.sortedBy { it.displayOrder }
        (binding.recyclerView.adapter as? ListAdapter)?.favoriteList = favoriteList
    }

    companion object {
        fun create(
            parent: ViewGroup,
            glide: RequestManager,
            onClickListener: (PublishListItemDisplayName, View) -> Unit,
            onLongClickListener: (PublishListItemDisplayName, View) -> Unit
        ): ParentListViewHolder {
            val binding = ItemNestedParentlistBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.recyclerView.apply {
                // The lambdas pass each child item and its view straight through to the callbacks
                // given to create.
                val adapter = ListAdapter(glide, { item, view -> onClickListener.invoke(item, view) }, { item, view -> onLongClickListener.invoke(item, view) })
                // Placeholders stay visible until bind assigns the real items.
                adapter.showPlaceholders()
                this.adapter = adapter
                // With no item animator, replacing the items on each bind does not animate
                // changes.
                itemAnimator = null

                // The spacing between child cards comes from a dimension resource.
                addItemDecoration(
                    HorizontalSpaceItemDecoration(context.resources.getDimensionPixelSize(R.dimen.nestedChildListAdapterDivider))
                )
            }
            return ParentListViewHolder(binding)
        }
    }
}

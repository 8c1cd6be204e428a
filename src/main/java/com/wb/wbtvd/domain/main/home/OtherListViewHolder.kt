/*
 * Renders one other-list row on the home screen. create() inflates the layout and wires a nested
 * ListAdapter to the caller's click and long-press callbacks. bind() then fills in the title, the
 * summary link and the nested items. It only updates the items when the adapter is that
 * ListAdapter, so create() must run first.
 */
package com.wb.wbtvd.domain.main.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.HomeScreenPublishList
import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemHomeOtherlistBinding
import com.wb.wbtvd.domain.main.home.other.ListAdapter
import com.wb.wbtvd.extension.blockDoubleClick
import com.wb.wbtvd.utils.FavoritesSingletonProvider
import com.wb.wbtvd.view.HorizontalSpaceItemDecoration

class OtherListViewHolder(val binding: ItemHomeOtherlistBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(list: HomeScreenPublishList,
             nestedList: List<PublishListItemDisplayName>,
             onSummaryClickListener: (HomeScreenPublishList, PublishListItemDisplayName) -> Unit) {
        binding.displayName.text = list.publishListDisplayName

        // The first nested item with a non-blank summary URL supplies the link, and items with
        // null, empty or whitespace URLs are skipped.
        val summaryItem = nestedList.firstOrNull { !it.publishListSummaryLinkURL.isNullOrBlank() }

        if (summaryItem != null) {
            binding.summaryLink.setOnClickListener {
                binding.summaryLink.blockDoubleClick()
                onSummaryClickListener(list, summaryItem)
            }
        }

        // A null summaryItem hides the link; otherwise the search above has already shown its URL
        // to be non-blank, so the link is shown.
        binding.summaryLink.visibility = if (summaryItem?.publishListSummaryLinkURL == null) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // Writes the favorite flag onto the passed items themselves, keyed by rootTitleId. The
        // adapter then gets a copy sorted by displayOrder: for example, orders 3, 1, 2 become 1,
        // 2, 3, and ties keep their input order.
        nestedList.forEach {
            it.isFavorite = FavoritesSingletonProvider.favoritesMap.containsKey(it.rootTitleId)
        }

        (binding.recyclerView.adapter as? ListAdapter)?.items = nestedList.sortedBy { item -> item.displayOrder }
    }


    companion object {
        fun create(parent: ViewGroup,
                   glide: RequestManager,
                   onAssetClickListener: (PublishListItemDisplayName, View) -> Unit,
                   onAppSectionClickListener: (PublishListItemDisplayName) -> Unit,
                   onLongPressListener: (PublishListItemDisplayName) -> Unit):
                OtherListViewHolder {

            val binding = ItemHomeOtherlistBinding.inflate(LayoutInflater.from(
                parent.context),
                parent,
                false)

            binding.recyclerView.run {
                // Each lambda forwards to the caller's listener, so the nested adapter reports
                // asset taps with their view, app-section taps and long presses.
                adapter = ListAdapter(glide,
                    { item, view -> onAssetClickListener(item, view) },
                    { item -> onAppSectionClickListener(item) },
                    { item -> onLongPressListener(item) }).apply {
                    showPlaceholders()
                }
                itemAnimator = null
                addItemDecoration(HorizontalSpaceItemDecoration(
                    context.resources.getDimensionPixelSize(
                        R.dimen.otherListAdapterDivider
                    )
                ))
            }

            return OtherListViewHolder(binding)
        }
    }
}

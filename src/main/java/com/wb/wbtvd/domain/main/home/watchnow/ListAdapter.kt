/*
 * Supplies Watch Now rows to a RecyclerView. Callers set content through addItemList or the
 * loading calls, and each call rebuilds the list from items and hands it to submitList. DiffUtil
 * matches rows by id and redraws a WatchNowItem only when its favorite flag differs. View types
 * are the ordinals of ListAdapterItem.Type, and only ITEM gets a real holder.
 */
package com.wb.wbtvd.domain.main.home.watchnow

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.wb.brainiac.model.Title
import com.wb.wbtvd.domain.search.EmptyViewHolder
import timber.log.Timber

class ListAdapter(
    private val onAssetClickListener: (Title) -> Unit,
    private val onLongPressClickListener: (Title) -> Unit
) : androidx.recyclerview.widget.ListAdapter<ListAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Placeholders all share id -1, so any two of them count as the same item.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListAdapterItem>() {
            override fun areItemsTheSame(oldItem: ListAdapterItem, newItem: ListAdapterItem): Boolean {
                // we want to update a particular item in the list if it is the same item
                return oldItem.id == newItem.id
            }

            // For WatchNowItems only isFavorite is compared, so other title changes on a matched
            // row do not trigger a rebind.
            override fun areContentsTheSame(oldItem: ListAdapterItem, newItem: ListAdapterItem): Boolean {
                return if (oldItem is WatchNowItem && newItem is WatchNowItem) {
                    // we want to update a particular item in the list if the fav state has changed
                    (oldItem.isFavorite == newItem.isFavorite)
                } else {
                    oldItem == newItem
                }
            }
        }
    }

    private var itemsPlaceholder = false

    /**
     * Source list; callers change it through addItemList, and later resubmits copy it again.
     */
    var items: List<WatchNowItem> = emptyList()

    /**
     * Copies every item into a new instance with the current favorite flag. Old rows keep their
     * earlier flag, so DiffUtil can see a change, and submitList always receives a new list
     * object.
     */
    private fun generateNewList(): List<ListAdapterItem> {
        val newItems = mutableListOf<ListAdapterItem>()

        items.forEach { item ->
            newItems.add(
                WatchNowItem(
                    browseTitle = item.browseTitle,
                    title = item.title,
                ).apply {
                    isFavorite = item.isFavorite
                }
            )
        }

        return newItems
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Maps the ordinal back to a Type, e.g. 1 gives ITEM_PLACEHOLDER, which, like unknown
        // values, falls to the empty holder.
        val enumType = ListAdapterItem.Type.entries.find { it.ordinal == viewType }

        return when (enumType) {
            ListAdapterItem.Type.ITEM -> {
                ItemViewHolder.create(parent)
            }

            else -> {
                Timber.w("Unsupported view type '$viewType'")
                EmptyViewHolder.create(parent)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    /**
     * Clears the loading flag and resubmits a fresh copy of the current items.
     */
    fun loadingFinished() {
        itemsPlaceholder = false
        val newItems = generateNewList()

        submitList(newItems)
    }

    /**
     * Sets the loading flag and resubmits a fresh copy of the current items.
     */
    fun loadingStarted() {
        itemsPlaceholder = true
        val newItems = generateNewList()

        submitList(newItems)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Items with a null title still bind, but their click handlers do nothing.
        if (item is WatchNowItem && holder is ItemViewHolder) {
            holder.bind(
                watchNowItem = item,
                onItemClickListener = { item.title?.let { onAssetClickListener(it) } },
                onLongItemClickListener = { item.title?.let { onLongPressClickListener(it) } }
            )
        } else {
            Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
        }
    }

    /**
     * Replaces the stored items, then submits copies of them.
     */
    fun addItemList(newItems: List<WatchNowItem>) {
        this.items = newItems
        submitList(generateNewList())
    }

    fun showPlaceholders() {
        submitList(generateNewList())
    }
}

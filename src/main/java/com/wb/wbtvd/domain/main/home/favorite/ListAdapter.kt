/*
 * Shows favorite titles as a RecyclerView ListAdapter. addItemList wraps each Title in a
 * FavoriteItem and submits the list, and DiffUtil matches rows by id, then compares them by
 * equality. The view type is the item's Type ordinal, which onCreateViewHolder maps back to a
 * holder. Unknown types and mismatched holders fall back to a blank holder and a warning.
 */
package com.wb.wbtvd.domain.main.home.favorite

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.wb.brainiac.model.Title
import com.wb.wbtvd.domain.search.EmptyViewHolder
import timber.log.Timber

/**
 * The titles of the home favorites row.
 */
class ListAdapter(
    private val onAssetClickListener: (Title) -> Unit,
    private val onLongPressClickListener: (Title) -> Unit
) : androidx.recyclerview.widget.ListAdapter<ListAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows with the same id are treated as the same row, so they move instead of being
         * rebuilt; equals then decides whether the row is bound again.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListAdapterItem>() {
            override fun areItemsTheSame(oldItem: ListAdapterItem, newItem: ListAdapterItem): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ListAdapterItem, newItem: ListAdapterItem): Boolean =
                oldItem == newItem
        }
    }

    /**
     * The view type is the ordinal, and onCreateViewHolder reverses it by matching ordinals
     * against Type.entries.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (ListAdapterItem.Type.entries.find { it.ordinal == viewType }) {
            // Only ITEM has a real holder. Any other type gets an EmptyViewHolder, so the list
            // still lays out.
            ListAdapterItem.Type.ITEM -> ItemViewHolder.create(parent)
            else -> {
                Timber.w("Unsupported view type '$viewType'")
                EmptyViewHolder.create(parent)
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Both checks are needed because the holder may be an EmptyViewHolder made for an unknown
        // type. Such rows stay blank and log a warning.
        if (item is FavoriteItem && holder is ItemViewHolder) {
            holder.bind(
                title = item.title,
                onItemClickListener = { onAssetClickListener(item.title) },
                onLongItemClickListener = { onLongPressClickListener(item.title) }
            )
        } else {
            Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
        }
    }

    /**
     * submitList diffs the new list against the old one and replaces it. An empty list clears the
     * row.
     */
    fun addItemList(titles: List<Title>) {
        submitList(titles.map { FavoriteItem(it) })
    }
}

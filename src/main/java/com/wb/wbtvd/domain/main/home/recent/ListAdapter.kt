/*
 * Turns watch-list entries into rows for a RecyclerView and submits a fresh list to ListAdapter's
 * diffing whenever items is assigned. Each row's Type ordinal serves as its view type, so
 * getItemViewType and onCreateViewHolder depend on the enum order. Only real entries are bound to
 * data.
 */
package com.wb.wbtvd.domain.main.home.recent

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.WatchListDetailFull
import com.wb.wbtvd.domain.main.home.EmptyViewHolder

import timber.log.Timber

import kotlin.properties.Delegates

internal class ListAdapter(
    private val glide: RequestManager,
    private val onClickListener: (WatchListDetailFull) -> Unit,
    private val onLongPressListener: (WatchListDetailFull) -> Unit
) : androidx.recyclerview.widget.ListAdapter<ListAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Every assignment, even of an equal list, rebuilds the rows and submits them, and DiffUtil
     * works out what changed.
     */
    var items: List<WatchListDetailFull> by Delegates.observable(emptyList()) { _, _, _ ->
        submitList(generateNewList())
    }

    private fun generateNewList(): List<ListAdapterItem> = mutableListOf<ListAdapterItem>().apply {
        addAll(items.map { Item(it) })
        // Fill an empty row with placeholder cards
        if (isEmpty()) {
            val type = ListAdapterItem.Type.ITEM_PLACEHOLDER
            add(Placeholder(type))
            add(Placeholder(type))
            add(Placeholder(type))
            add(Placeholder(type))
            add(Placeholder(type))
            add(Placeholder(type))
            add(Placeholder(type))
            add(Placeholder(type))
        }
    }

    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = getItem(position)

        // The callbacks capture the wrapped entry itself, so a click reports the entry this holder
        // was last bound to.
        if (item is Item && holder is ItemViewHolder) {
            holder.bind(
                glide,
                item.item,
                {
                    onClickListener(item.item)
                },
                {
                    onLongPressListener(item.item)
                },
            )
        } else if (item !is Placeholder || holder !is ItemPlaceholderViewHolder) {
            Timber.w(
                "Unmatched viewholder with: " +
                    "type '${item::class.java}', holderClass '${holder::class.java}'"
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (ListAdapterItem.Type.values().find { it.ordinal == viewType }) {
            ListAdapterItem.Type.ITEM -> ItemViewHolder.create(parent)
            ListAdapterItem.Type.ITEM_PLACEHOLDER -> ItemPlaceholderViewHolder.create(parent)
            else -> {
                Timber.w(
                    "Unsupported view type '$viewType'"
                )
                EmptyViewHolder.create(parent)
            }
        }

    /**
     * Rebuilds the rows from the current items, so placeholders appear only while items is empty.
     */
    fun showPlaceholders() {
        submitList(generateNewList())
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListAdapterItem>() {
            // Rows match by id, which is the entry's watchListId; all placeholders share -1 and
            // compare equal.
            override fun areItemsTheSame(
                oldItem: ListAdapterItem,
                newItem: ListAdapterItem
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: ListAdapterItem,
                newItem: ListAdapterItem
            ): Boolean = oldItem == newItem
        }
    }
}

/*
 * Turns raw publish-list entries into a diffable list of asset rows, schedule-section rows or
 * loading placeholders, and feeds it to RecyclerView's ListAdapter. Assigning items or calling
 * showPlaceholders rebuilds the list and submits it, and DiffUtil then matches rows by id. View
 * types are Type ordinals, which onCreateViewHolder maps back to holders. onBindViewHolder wires
 * each row's callbacks with that row's asset.
 */
package com.wb.wbtvd.domain.main.home.other

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.wbtvd.domain.main.home.EmptyViewHolder

import kotlin.properties.Delegates

import timber.log.Timber

class ListAdapter(
    private val glide: RequestManager,
    private val onAssetClickListener: (asset: PublishListItemDisplayName, transitionView: View) -> Unit,
    private val onAppSectionClickListener: (appSection: PublishListItemDisplayName) -> Unit,
    private val onLongPressListener: (asset: PublishListItemDisplayName) -> Unit,
) : androidx.recyclerview.widget.ListAdapter<ListAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Every assignment, even of an equal list, rebuilds and submits, because the observer ignores
     * the old and new values.
     */
    var items: List<PublishListItemDisplayName> by Delegates.observable(listOf()) { _, _, _ ->
        submitList(generateNewList())
    }

    /**
     * Only TITLE entries and app sections targeting PRIMETIME_SCHEDULE are kept. For example,
     * [TITLE, APP_SECTION with another section, TITLE] yields two Item rows. If nothing is kept,
     * eight placeholders are returned instead.
     */
    private fun generateNewList(): List<ListAdapterItem> =
        items.mapNotNull {
            when {
                it.targetType == PublishListItemDisplayName.TargetTypeEnum.APP_SECTION && it.targetUrl?.appSection == PublishListItemDisplayName.TargetUrl.AppSectionEnum.PRIMETIME_SCHEDULE -> AppSection(
                    it
                )
                it.targetType == PublishListItemDisplayName.TargetTypeEnum.TITLE -> Item(it.copy())
                else -> null
            }
        }
            .let {
                it
                    .toMutableList()
                    .apply {
                        if (isEmpty()) {
                            add(ItemPlaceholder(ListAdapterItem.Type.ITEM_PLACEHOLDER))
                            add(ItemPlaceholder(ListAdapterItem.Type.ITEM_PLACEHOLDER))
                            add(ItemPlaceholder(ListAdapterItem.Type.ITEM_PLACEHOLDER))
                            add(ItemPlaceholder(ListAdapterItem.Type.ITEM_PLACEHOLDER))
                            add(ItemPlaceholder(ListAdapterItem.Type.ITEM_PLACEHOLDER))
                            add(ItemPlaceholder(ListAdapterItem.Type.ITEM_PLACEHOLDER))
                            add(ItemPlaceholder(ListAdapterItem.Type.ITEM_PLACEHOLDER))
                            add(ItemPlaceholder(ListAdapterItem.Type.ITEM_PLACEHOLDER))
                        }
                    }
            }


    /**
     * The ordinal is the key that onCreateViewHolder looks up, so both sides follow the enum
     * order.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // A row is bound only when its kind matches its holder's. Any mismatch is logged and the
        // holder keeps its previous content.
        when {
            item is Item && holder is ItemViewHolder -> {
                // The click passes the tapped image view along with the wrapped asset.
                holder.bind(
                    glide,
                    item.item,
                    onItemClickListener = { onAssetClickListener(item.item, it) },
                    onLongPressListener = { onLongPressListener(item.item) }
                )
            }

            item is ItemPlaceholder && holder is ItemPlaceholderViewHolder -> {
                // Do nothing
            }

            item is AppSection && holder is AppSectionViewHolder -> {
                holder.bind(glide, item.item, onItemClickListener = { onAppSectionClickListener(item.item) })
            }

            else -> Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (ListAdapterItem.Type.entries.firstOrNull { it.ordinal == viewType }) {
            ListAdapterItem.Type.ITEM -> ItemViewHolder.create(parent)
            ListAdapterItem.Type.APP_SECTION -> AppSectionViewHolder.create(parent)
            ListAdapterItem.Type.ITEM_PLACEHOLDER -> ItemPlaceholderViewHolder.create(parent)
            else -> {
                // An unknown view type is logged and gets an EmptyViewHolder instead of throwing.
                Timber.w("Unsupported view type '$viewType'")
                EmptyViewHolder.create(parent)
            }
        }

    /**
     * Resubmits the mapping of the current items, so placeholders appear only when items yields no
     * rows.
     */
    fun showPlaceholders() {
        submitList(generateNewList())
    }

    companion object {
        /**
         * Rows count as the same when their ids match, and all placeholders share id -1. Contents
         * are compared with each subclass's equals.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListAdapterItem>() {
            override fun areItemsTheSame(oldItem: ListAdapterItem, newItem: ListAdapterItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ListAdapterItem, newItem: ListAdapterItem): Boolean =
                oldItem == newItem
        }
    }

}

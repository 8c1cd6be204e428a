/*
 * Turns a list of published entries into billboard rows for a RecyclerView. Assigning items pads
 * the list with copies of its ends and stores it in listItems. A changed listItems is converted by
 * generateNewList into ListAdapterItem rows and submitted for diffing, and onBillboardCreated
 * receives the row count once the rows are committed. View types are Type ordinals that
 * onCreateViewHolder maps back to holders, and clicks on bound rows go to the asset or app-section
 * callback.
 */
package com.wb.wbtvd.domain.main.home.billboard

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.brainiac.model.PublishListItemDisplayName.TargetTypeEnum
import com.wb.brainiac.model.PublishListItemDisplayName.TargetUrl.AppSectionEnum
import com.wb.wbtvd.domain.main.home.EmptyViewHolder
import kotlin.properties.Delegates
import timber.log.Timber

class ListAdapter(
    private val glide: RequestManager,
    private val context: Context,
    private val onAssetClickListener: (PublishListItemDisplayName) -> Unit,
    private val onAppSectionClickListener: (PublishListItemDisplayName) -> Unit,
    private val onBillboardCreated: (Int) -> Unit,
) : androidx.recyclerview.widget.ListAdapter<ListAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    // With more than one item, the last item is put in front and the first item at the end
    var items: List<PublishListItemDisplayName> by Delegates.observable(listOf()) { _, _, newValues ->
        listItems =
            if (items.size > 1) {
                // Example: [A, B, C] becomes [C, A, B, C, A], five entries, while a list of zero
                // or one entry is stored unchanged; inside this callback items already holds the
                // new value.
                listOf(items.last()) + items + listOf(items.first())
            } else {
                items
            }
    }

    var listItems: List<PublishListItemDisplayName> by Delegates.observable(listOf()) { _, old, new ->
        if (old != new) {
            // An equal list is not resubmitted. The callback runs after the diff is committed and
            // reports the submitted list's size as the count.
            submitList(generateNewList()) { onBillboardCreated(itemCount) }
        }
    }

    /**
     * Keeps entries in order and drops any entry whose target type, or app section, is not handled
     * below.
     */
    internal fun generateNewList(): List<ListAdapterItem> {
        val result = mutableListOf<ListAdapterItem>()
        val mItems = listItems.mapNotNull { item ->
            when {
                // App-section entries become AppSection rows only for the primetime schedule
                // section, and any other section falls to the else branch and is skipped.
                item.targetType == TargetTypeEnum.APP_SECTION
                        && item.targetUrl?.appSection == AppSectionEnum.PRIMETIME_SCHEDULE -> AppSection(
                    item
                )
                item.targetType == TargetTypeEnum.ASSET -> Item(item)
                item.targetType == TargetTypeEnum.TITLE -> Item(item)
                item.targetType == TargetTypeEnum.EXTERNAL_WEB_PAGE -> Item(item)
                else -> null
            }
        }.toList()
        result.addAll(mItems)

        // Add billboard placeholders
        if (result.isEmpty()) {
            result.add(ItemPlaceholder(ListAdapterItem.Type.ITEM_PLACEHOLDER))
            result.add(ItemPlaceholder(ListAdapterItem.Type.ITEM_PLACEHOLDER))
        }
        return result
    }

    /**
     * Resubmits rows built from the current listItems without the completion callback, so with no
     * mappable entries it shows the two placeholders.
     */
    fun showPlaceholders() {
        submitList(generateNewList())
    }

    /**
     * Counts submitted rows, which differ from listItems when entries are dropped or placeholders
     * are added.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // With more than one entry the position wraps into the listItems range, so with five
        // entries position 7 reads index 2; onBindViewHolder uses the same rule, so type and
        // binding agree.
        val index = if (listItems.size > 1) position % listItems.size else position
        return getItem(index).type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val index = if (listItems.size > 1) position % listItems.size else position
        val item = getItem(index)
        if (item is Item && holder is ItemViewHolder) {
            holder.bind(glide, item.item) { onAssetClickListener(item.item) }
        } else if (item is ItemPlaceholder && holder is ItemPlaceholderViewHolder) {
            // Nothing to do
        } else if (item is AppSection && holder is AppSectionViewHolder) {
            holder.bind(glide, item.item) { onAppSectionClickListener(item.item) }
        } else {
            Timber.w("Unmatched viewholder with: type '${item.javaClass}', holderClass '${holder.javaClass}'")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An ordinal with no matching Type gives null and falls to the else branch.
        return when (ListAdapterItem.Type.entries.firstOrNull { it.ordinal == viewType }) {
            ListAdapterItem.Type.ITEM -> ItemViewHolder.create(parent)
            ListAdapterItem.Type.ITEM_PLACEHOLDER -> ItemPlaceholderViewHolder.create(parent)
            ListAdapterItem.Type.APP_SECTION-> AppSectionViewHolder.create(parent)
            else -> {
                Timber.w("Unsupported view type '$viewType'")
                EmptyViewHolder.create(parent)
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListAdapterItem>() {
            // Rows are matched by id, so every placeholder counts as the same row, since each
            // reports -1.
            override fun areItemsTheSame(oldItem: ListAdapterItem, newItem: ListAdapterItem) =
                oldItem.id == newItem.id

            // Relies on the equals that ListAdapterItem subclasses must define.
            override fun areContentsTheSame(oldItem: ListAdapterItem, newItem: ListAdapterItem) =
                oldItem == newItem
        }
    }
}

/*
 * Feeds a grid of browse titles to a RecyclerView through DiffUtil-based list submission. Callers
 * load batches with addItems, add a loading or padding row with showLoadMoreIndicator, and patch
 * single rows in place with the favorite and info updaters. Each row is a ListAdapterItem whose
 * type ordinal serves as the view type; onCreateViewHolder maps it back to a holder, and
 * onBindViewHolder binds only matching pairs. The shared DIFF_CALLBACK compares rows by id and by
 * equality.
 */
package com.wb.wbtvd.domain.main.viewAll

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.Title
import timber.log.Timber

@Suppress("WeakerAccess", "unused")
class ListAdapter(
    private val glide: RequestManager,
    private val onClickListener: (BrowseTitle) -> Unit,
    private val onLongClickListener: (BrowseTitle) -> Unit
) : androidx.recyclerview.widget.ListAdapter<ListAdapterItem, RecyclerView.ViewHolder>(
    DIFF_CALLBACK
) {
    /**
     * Titles kept from the first batch; whether it is empty decides if addItems rebuilds or
     * appends, and it is emptied when placeholders are shown.
     */
    private val items = mutableListOf<BrowseTitle>()
    /**
     * Extra title details looked up by id when rows are built; an id not present yields a null
     * title for that row.
     */
    private val titles = mutableMapOf<Long, Title>()

    var favoriteList: Set<Long> = mutableSetOf()

    /**
     * The first batch (while items is empty) rebuilds the whole list; later batches drop any
     * LoadingMore rows and append, so [A, B, LoadingMore] plus [C] becomes [A, B, C].
     */
    fun addItems(newItems: List<BrowseTitle>) {
        if (items.isEmpty()) {
            items.addAll(newItems)
            generateNewList(placeholder = false)
        } else {
            val list = currentList.toMutableList()
            list.removeAll { it is LoadingMore }
            list.addAll(newItems.map { Item(it.copy(), titles[it.id]) })
            submitList(list)
        }
    }

    /**
     * With placeholder true, clears items and shows 20 Placeholder rows, so the next addItems
     * takes the rebuild path; otherwise maps items into rows, each wrapping a copy of its
     * BrowseTitle.
     */
    fun generateNewList(placeholder: Boolean) {
        val list = arrayListOf<ListAdapterItem>()
        if (placeholder) {
            items.clear()
            for (i in 0 until 20) list.add(Placeholder())
        } else {
            list.addAll(items.map { Item(it.copy(), titles[it.id]) })
        }
        submitList(list)
    }

    /**
     * The enum ordinal doubles as the view type, so a LoadingMore row gives 2.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    /**
     * Makes a LoadingMore row fill a whole grid row: with spanCount 3 it takes 3 spans, while
     * every other row takes 1.
     */
    fun getSpanSizeLookup(layoutManager: GridLayoutManager) =
        object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) =
                if (getItemViewType(position) == ListAdapterItem.Type.LOADING_MORE.ordinal) {
                    layoutManager.spanCount
                } else {
                    1
                }
        }

    /**
     * Binds only when row and holder kinds agree; a mismatch is logged and the holder is left
     * unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            // Both click callbacks receive the row's own BrowseTitle copy.
            item is Item && holder is ItemViewHolder ->
                holder.bind(glide,
                    item.item,
                    item.title, { onClickListener(item.item) }, { onLongClickListener(item.item) })

            item is Placeholder && holder is ItemPlaceholderViewHolder -> holder.bind()
            item is LoadingMore && holder is LoadingMoreViewHolder -> {
            }
            item is BottomPadding && holder is BottomPaddingViewHolder -> {
                //Do nothing
            }
            else ->
                Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
        }
    }

    /**
     * Maps the ordinal back to a type; an unknown value is logged and gets an EmptyViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (ListAdapterItem.Type.values().firstOrNull { it.ordinal == viewType }) {
            ListAdapterItem.Type.ITEM -> ItemViewHolder.create(parent)
            ListAdapterItem.Type.ITEM_PLACEHOLDER -> ItemPlaceholderViewHolder.create(parent)
            ListAdapterItem.Type.LOADING_MORE -> LoadingMoreViewHolder.create(parent)
            ListAdapterItem.Type.BOTTOM_PADDING -> BottomPaddingViewHolder.create(parent)
            else -> {
                Timber.w("Unsupported view type '$viewType'")
                EmptyViewHolder.create(parent)
            }
        }

    /**
     * Marks the given ids as favorites on rows already present and redraws only rows not yet
     * marked; it never clears a mark and does nothing once favoriteList is non-empty.
     */
    fun setFavorites(titleIds: Set<Long>) {
        if (favoriteList.isNotEmpty()) return

        for (id in titleIds) {
            // index is -1 when no row matches, but titleItem is then null and nothing is notified.
            val item = currentList.find { (it as? Item)?.item?.id == id }
            val index = currentList.indexOfFirst { it == item }

            val titleItem = item as? Item
            if (titleItem != null && !titleItem.item.isFavorite) {
                // The row is changed in place, so the redraw is requested by position rather than
                // through submitList.
                titleItem.item.isFavorite = true
                notifyItemChanged(index)
            }
        }

        favoriteList = titleIds.toSet()
    }

    /**
     * Returns false and changes nothing if a LoadingMore or Placeholder row is present; otherwise
     * appends LoadingMore when show is true or BottomPadding when false, and returns true.
     */
    fun showLoadMoreIndicator(show: Boolean): Boolean {
        val list = currentList.toMutableList()
        val loader = list.find { it is LoadingMore || it is Placeholder }
        if (loader != null) return false
        list.add(if (show) LoadingMore() else BottomPadding())
        submitList(list)
        return true
    }

    /**
     * Flips the favorite flag of the row with targetId in place and redraws it; an absent id is
     * ignored.
     */
    fun updateFavorite(targetId: Long) {
        val item = currentList.find { (it as? Item)?.item?.id == targetId }
        val index = currentList.indexOfFirst { it == item }
        val titleItem = (item as? Item)
        if (titleItem != null) {
            titleItem.item.isFavorite = !titleItem.item.isFavorite
            notifyItemChanged(index)
        }
    }

    /**
     * Copies the portrait thumbnail and the full Title onto the matching row in place and redraws
     * it; if no row has that id, nothing changes.
     */
    fun updateItemInfo(browseTitle: BrowseTitle, title: Title) {
        val item = currentList.find { (it as? Item)?.item?.id == browseTitle.id }
        val index = currentList.indexOfFirst { it == item }
        val titleItem = (item as? Item)
        if (titleItem != null) {
            titleItem.item.defaultImagePortraitThumbnailUrl = title.defaultImagePortraitThumbnailUrl
            titleItem.title = title
            notifyItemChanged(index)
        }
    }

    companion object {
        /**
         * While true, every compared pair reports changed contents, so each row still present is
         * rebound on the next submission.
         */
        var forceRefresh = false
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListAdapterItem>() {
            override fun areItemsTheSame(
                oldItem: ListAdapterItem,
                newItem: ListAdapterItem
            ): Boolean {
                // Rows match by id; every Placeholder row has id -1, so placeholders all match
                // each other.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: ListAdapterItem,
                newItem: ListAdapterItem
            ): Boolean {
                return if (forceRefresh) false else oldItem == newItem
            }
        }
    }
}

/*
 * Feeds a RecyclerView grid with search results by rebuilding a full list of ListAdapterItem rows
 * and passing it to submitList, which diffs it against the shown list with DIFF_CALLBACK. Browse
 * results, full Title records, the favorite id set and the placeholder, loading and no-data flags
 * are shared state read by generateNewList; most public methods change one of them and then
 * resubmit. The built list ends with a loading-more or bottom-padding row, and becomes a single
 * NoData row when isDataFound is false. View types are Type ordinals, which onCreateViewHolder
 * maps back to holders and the span lookup uses to size rows.
 */
package com.wb.wbtvd.domain.search

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.Title
import com.wb.wbtvd.extension.replaceFirst
import kotlin.properties.Delegates
import timber.log.Timber
import android.view.View
import android.view.ViewGroup

class ListAdapter(
    private val glide: RequestManager,
    private val onClickListener: (Title, View) -> Unit,
    private val onLongClickListener: (Title, View) -> Unit
) : androidx.recyclerview.widget.ListAdapter<ListAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Browse results in order of first arrival; a result whose id is already stored replaces that
     * entry instead of being added again.
     */
    private val items = ArrayList<BrowseTitle>()
    /**
     * When true, generateNewList emits placeholder rows instead of items; set by loadingStarted,
     * cleared by loadingFinished or by a non-empty addItems batch.
     */
    private var itemsPlaceholder = false
    /**
     * Keyed by Title.id; an item whose Title has not arrived through addTitle gets a null title,
     * so its click callbacks do nothing.
     */
    private val titles = mutableMapOf<Long, Title>()

    var favoriteList: Set<Long> = emptySet()
    var isDataFound by Delegates.observable(true) { _, _, _ -> }
    /**
     * Toggling swaps the trailing row between LoadingMore and BottomPadding; assigning the current
     * value skips the rebuild.
     */
    var loadingMore = false
        set(value) {
            if (field != value) {
                field = value
                submitList(generateNewList())
            }
        }

    companion object {
        // When set, every item's contents are reported as changed so favorite flags get rebound.
        var forceRefresh = false
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListAdapterItem>() {
            override fun areItemsTheSame(oldItem: ListAdapterItem, newItem: ListAdapterItem) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ListAdapterItem, newItem: ListAdapterItem) =
                if (forceRefresh) false else oldItem == newItem
        }
    }

    /**
     * Example: 3 items with loadingMore false and isDataFound true give 3 Item rows plus
     * BottomPadding, 4 rows; with isDataFound false the same state gives one NoData row.
     */
    private fun generateNewList(): List<ListAdapterItem> {
        val newList = mutableListOf<ListAdapterItem>()
        // The range is inclusive, so 21 placeholder rows.
        if (itemsPlaceholder) newList.addAll((0..20).map { Placeholder() })
        else {
            // Titles are changed in place, and rows already shown hold the same Title objects,
            // which is why a favorite change relies on forceRefresh to rebind.
            titles.forEach { title ->
                var newFavourite = false
                favoriteList.forEach {
                    if (title.value.id == it) {
                        newFavourite = true
                    }
                }
                title.value.isFavorite = newFavourite
            }
            // Each row gets a copy of the BrowseTitle rather than the stored entry.
            newList.addAll(items.map { Item(it.copy(), titles[it.id]) })
        }
        if (loadingMore) newList.add(LoadingMore())
        else newList.add(BottomPadding())

        // NoData replaces everything, including placeholders and the trailing row.
        if (!isDataFound) {
            newList.clear()
            newList.add(NoData())
        }
        return newList
    }

    /**
     * The set is stored as a copy, and the list is resubmitted either way. forceRefresh stays set
     * until the next call here, so other rebuilds in between also rebind every row.
     */
    fun addFavoriteList(titleIdList: Set<Long>) {
        // Only a change in the set counts. An equal set leaves favoriteList as it is and
        // clears forceRefresh, so contents are compared normally.
        forceRefresh = favoriteList != titleIdList
        if (forceRefresh) {
            favoriteList = titleIdList.toSet()
        }
        submitList(generateNewList())
    }

    fun addItems(newItems: List<BrowseTitle>, isFirstTime: Boolean) {
        // An item is appended only when replaceFirst returns false for its id.
        newItems.forEach { newItem ->
            if (!items.replaceFirst({ it.id == newItem.id }, newItem)) items.add(newItem)
        }

        if (newItems.isNotEmpty()) {
            itemsPlaceholder = false
            isDataFound = true
            submitList(generateNewList())
        } else if (isFirstTime && !loadingMore) {
            isDataFound = false
        }

        // Final value follows whether anything is stored: an empty first batch with no earlier
        // items leaves it false. An empty batch does not resubmit, so NoData shows on the next
        // rebuild.
        isDataFound = items.isNotEmpty()
    }

    /**
     * Replaces any Title with the same id, then rebuilds so the matching Item row gets it.
     */
    fun addTitle(title: Title) {
        titles[title.id] = title
        submitList(generateNewList())
    }

    /**
     * Only the results are cleared; titles, favorites and flags stay, so with isDataFound true the
     * list is just the trailing row.
     */
    fun clearItems() {
        items.clear()
        submitList(generateNewList())
    }

    override fun getItemViewType(position: Int) = getItem(position).type.ordinal

    /**
     * Loading-more and no-data rows span the whole row, e.g. 3 cells when spanCount is 3; every
     * other row, including BottomPadding, takes one cell.
     */
    fun getSpanSizeLookup(layoutManager: GridLayoutManager) = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int) =
            when (getItemViewType(position)) {
                ListAdapterItem.Type.LOADING_MORE.ordinal,
                ListAdapterItem.Type.NO_DATA.ordinal -> layoutManager.spanCount
                else -> 1
            }
    }

    fun loadingFinished() {
        itemsPlaceholder = false
        submitList(generateNewList())
    }

    fun loadingStarted() {
        itemsPlaceholder = true
        submitList(generateNewList())
    }

    /**
     * Only Item rows bind data; other kinds just log a warning when the holder type does not
     * match.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is Item -> if (holder is ItemViewHolder) {
                // Clicks are forwarded only when the row has a Title; the trailing lambda is
                // empty.
                holder.bind(
                    glide, item.item, item.title,
                    { view -> item.title?.let { onClickListener.invoke(it, view) } },
                    { view -> item.title?.let { onLongClickListener.invoke(it, view) } }
                ) {}
            } else {
                Timber.w("Unmatched viewholder with: type '${item.javaClass}', holderClass '${holder.javaClass}'")
            }
            is Placeholder -> if (holder !is ItemPlaceholderViewHolder) {
                Timber.w("Unmatched viewholder with: type '${item.javaClass}', holderClass '${holder.javaClass}'")
            }
            is LoadingMore -> if (holder !is LoadingMoreViewHolder) {
                Timber.w("Unmatched viewholder with: type '${item.javaClass}', holderClass '${holder.javaClass}'")
            }
            is BottomPadding -> if (holder !is com.wb.wbtvd.domain.main.favorites.BottomPaddingViewHolder) {
                Timber.w("Unmatched viewholder with: type '${item.javaClass}', holderClass '${holder.javaClass}'")
            }

            is NoData -> if (holder !is NoDataViewHolder) {
                Timber.w("Unmatched viewholder with: type '${item.javaClass}', holderClass '${holder.javaClass}'")
            }
        }
    }

    /**
     * The ordinal is mapped back to a Type; an unknown value logs and falls back to
     * EmptyViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (ListAdapterItem.Type.values().firstOrNull { it.ordinal == viewType }) {
            ListAdapterItem.Type.ITEM -> ItemViewHolder.create(parent)
            ListAdapterItem.Type.ITEM_PLACEHOLDER -> ItemPlaceholderViewHolder.create(parent)
            ListAdapterItem.Type.LOADING_MORE -> LoadingMoreViewHolder.create(parent)
            ListAdapterItem.Type.BOTTOM_PADDING -> BottomPaddingViewHolder.create(parent)
            ListAdapterItem.Type.NO_DATA -> NoDataViewHolder.create(parent)
            else -> {
                Timber.w("Unsupported view type '$viewType'")
                EmptyViewHolder.create(parent)
            }
        }

    /**
     * Rebuilds from the current state without changing any flag, so placeholders appear only after
     * loadingStarted.
     */
    fun showPlaceholders() = submitList(generateNewList())
}

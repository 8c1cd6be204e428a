/*
 * Feeds a TV search grid from two stores: browse entries merged by id in items, and full titles
 * keyed by id in titles. Neither store shows on screen until displayData rebuilds itemList,
 * pairing each entry with its title when one was added, or displayMoreData appends such pairs
 * after the current rows. The favorite id set updates each stored title's isFavorite before those
 * rebuilds and whenever a new set is accepted. Row count, binding and span sizes all read
 * itemList, so callers add items and titles first and then call a display method.
 */
package com.wb.wbtvd.tvdomain.search

import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.Title
import com.wb.wbtvd.domain.search.BottomPaddingViewHolder
import com.wb.wbtvd.domain.search.EmptyViewHolder
import com.wb.wbtvd.domain.search.ItemPlaceholderViewHolder
import com.wb.wbtvd.domain.search.ItemViewHolder
import com.wb.wbtvd.domain.search.ListAdapterItem
import com.wb.wbtvd.domain.search.LoadingMoreViewHolder
import com.wb.wbtvd.domain.search.NoDataViewHolder
import com.wb.wbtvd.extension.replaceFirst

import timber.log.Timber

class TVListAdapter(
        private val glide: RequestManager,
        val onItemClick: (position: Int) -> Unit,
        val onLongItemClick: (position: Int) -> Unit,
        val onItemSelect: (position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Tells whether any browse entries have been merged; only addItems recomputes it.
     */
    var isDataFound: Boolean = true
    val items = mutableListOf<BrowseTitle>()
    private val titles = mutableMapOf<Long, Title>()
    var itemList = mutableListOf<SearchModel>()
    var favoriteList = setOf<Long>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Turns the view type back into a Type by ordinal; a number with no match logs a warning
        // and gets an empty holder.
        return when (ListAdapterItem.Type.values().find { it.ordinal == viewType }) {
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
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItemAt(position)
        if (holder is ItemViewHolder) {
            // Item rows must carry a browse entry, and a null one throws here. The click lambdas
            // capture the position at bind time.
            val browseTitle = item?.browseTitle!!
            holder.bind(glide, browseTitle, item.title, { onItemClick(position) }, { onLongItemClick(position) }, { onItemSelect(position) })
        }
    }

    fun getItemAt(position: Int): SearchModel? {
        // An empty list gives null, but a position past the end of a non-empty list throws.
        return if (itemList.isNotEmpty()) itemList[position] else null
    }

    fun addTitle(title: Title) {
        titles[title.id] = title
    }

    private fun refreshFavoriteList() {
        // Clears and then sets each stored title's flag, e.g. favorites {3, 7} mark title 7 and
        // unmark title 5.
        titles.values.map { title ->
            title.isFavorite = false
            favoriteList.map {
                if (title.id == it) title.isFavorite = true
            }
        }
    }

    fun addFavoriteList(titleIdList: Set<Long>) {
        // Acts only when the set size changes, so a set with the same count but other ids leaves
        // flags and rows as they are.
        if (favoriteList.size != titleIdList.size) {
            favoriteList = titleIdList.toSet()
            refreshFavoriteList()
            notifyDataSetChanged()
        }
    }

    fun addAll(newItemList: List<SearchModel>) {
        itemList = newItemList.toMutableList()
        notifyDataSetChanged()
    }

    fun addItems(newItems: List<BrowseTitle>, isFirstTime: Boolean) {
        newItems.forEach {
            // Replace an existing entry with the same id, otherwise append
            if (!items.replaceFirst({ item -> item.id == it.id }, it)) {
                items.add(it)
            }
        }
        isDataFound = items.isNotEmpty()
    }

    fun displayData(){
        refreshFavoriteList()

        itemList = items.map {
            SearchModel(
                    browseTitle = it,
                    title = titles[it.id]
            )
        }.toMutableList()
        notifyDataSetChanged()
    }

    fun isEmpty(): Boolean = items.isEmpty()

    fun displayMoreData(){
        // Adds one row for every entry now in items after the existing rows: with 10 rows and 5
        // entries, the inserted range starts at 10 and spans 5.
        val positionStart = itemList.size

        refreshFavoriteList()

        itemList.addAll(positionStart, items.map {
            SearchModel(
                    browseTitle = it,
                    title = titles[it.id]
            )
        })
        notifyItemRangeInserted(positionStart, itemCount - positionStart)
    }

    /**
     * Favorite ids survive, and isDataFound keeps its last value.
     */
    fun clearItems() {
        items.clear()
        titles.clear()
        itemList.clear()
        notifyDataSetChanged()
    }

    fun getSpanSizeLookup(layoutManager: GridLayoutManager): GridLayoutManager.SpanSizeLookup {
        return object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Loading, padding and no-data rows span the whole grid; every other row takes one
                // cell.
                return when (getItemViewType(position)) {
                    ListAdapterItem.Type.LOADING_MORE.ordinal -> layoutManager.spanCount
                    ListAdapterItem.Type.BOTTOM_PADDING.ordinal -> layoutManager.spanCount
                    ListAdapterItem.Type.NO_DATA.ordinal -> layoutManager.spanCount
                    else -> 1
                }
            }
        }
    }

    fun refreshFavoriteItem(position: Int) {
        val item = getItemAt(position)
        // Rows without a full title are not redrawn.
        if (item?.title != null) notifyItemChanged(position)
    }
}

/*
 * Shows search results as a grid of cards and passes clicks, long presses and selection on to
 * callbacks supplied by the caller. Results arrive in stages: addItems merges BrowseTitle entries
 * by id into items, and addTitle stores Title details keyed by id. displayData or displayMoreData
 * then pairs each item with its title as a SearchModel and pushes the models into mAdapter.
 * Favorite ids are written onto the stored Title objects before display. mAdapter is created in
 * onCreate, so before that the adapter calls are skipped.
 */
package com.wb.wbtvd.tvdomain.search.VerticalGridSupport

import android.os.Bundle
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.Title
import com.wb.wbtvd.extension.replaceFirst
import com.wb.wbtvd.tvdomain.main.LongPressInterface
import com.wb.wbtvd.tvdomain.presenter.SearchCardPresenter
import com.wb.wbtvd.tvdomain.presenter.TitleGridPresenter
import com.wb.wbtvd.tvdomain.search.SearchModel
import com.wb.wbtvd.utils.TvLauncherUtils

/**
 * When the no-argument constructor is used, the three callbacks stay null until assigned, and the
 * invoke calls in the listeners do nothing.
 */
class TVSearchFragment() : VerticalGridSupportFragment(), OnItemViewClickedListener, OnItemViewSelectedListener {
    var mAdapter: ArrayObjectAdapter? = null
    /**
     * Stays -1 until a SearchModel is selected, and is -1 again when the selected model is not
     * found in mAdapter.
     */
    var selectedIndex = -1
    var numColumns = 7
    private val cardSpacing = 20
    private val keyboardIndicatorWidth = 50
    var isDataFound = true
    var itemList: MutableList<SearchModel> = mutableListOf()

    val items : MutableList<BrowseTitle> = mutableListOf()
    var favoriteList : Set<Long> = setOf()
    /**
     * Filled by addTitle and read by id when building SearchModel objects; refreshFavoriteList
     * changes these Title objects in place.
     */
    private val titles = mutableMapOf<Long, Title>()

    var searchItemClicked: ((SearchModel, Int) -> Unit)? = null
    var searchItemLongClicked: ((SearchModel, Int) -> Unit)? = null
    var searchItemSelect: ((SearchModel, Int, Int) -> Unit)? = null

    constructor(
        searchItemClicked: (SearchModel, Int) -> Unit,
        searchItemLongClicked: (SearchModel, Int) -> Unit,
        searchItemSelect: (SearchModel, Int, Int) -> Unit
    ) : this() {
        this.searchItemClicked = searchItemClicked
        this.searchItemLongClicked = searchItemLongClicked
        this.searchItemSelect = searchItemSelect
    }

    // Marks every known title as favorite when its id is in favoriteList
    private fun refreshFavoriteList() {
        // Each title is checked against the whole set, so a title that is no longer in
        // favoriteList is reset to false.
        for (t in titles.values) {
            var fav = false
            for(f in favoriteList) {
                if (t.id == f) {
                    fav = true
                }
            }
            t.isFavorite = fav
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupRowAdapter()
    }

    private fun setupRowAdapter() {
        val verticalGridPresenter = TitleGridPresenter(1, false, cardSpacing).apply {
            numberOfColumns = numColumns
            setShadowEnabled(false)
        }
        verticalGridPresenter.let {
            setOnItemViewClickedListener(this@TVSearchFragment)
            setOnItemViewSelectedListener(this@TVSearchFragment)
            setGridPresenter(it)
            // Needs the fragment to be attached, because requireContext and requireActivity throw
            // otherwise.
            val posterWidth = TvLauncherUtils.calculateImageWidth(requireContext(), numColumns, cardSpacing, keyboardIndicatorWidth)
            val cardPresenter = SearchCardPresenter(requireActivity(), posterWidth)
            mAdapter = ArrayObjectAdapter(cardPresenter)
            adapter = mAdapter
        }
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // If the activity does not implement LongPressInterface, this is null and every click is
        // handled as a plain click.
        val isLongPressed = (requireActivity() as? LongPressInterface)
        (item as? SearchModel)?.let {
            // Falls back to 0 when there is no adapter.
            val index = mAdapter?.indexOf(it)?:0
            mAdapter?.size()
            if (isLongPressed?.isLongPressed() == true) {
                searchItemLongClicked?.invoke(it, index)
            } else {
                searchItemClicked?.invoke(it, index)
            }
        }
        // The long-press flag is cleared after every click, even for items that are not
        // SearchModel, so it cannot carry over to the next click.
        isLongPressed?.removeLongPress()
    }

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        (item as? SearchModel)?.let {
            // indexOf gives -1 for a missing model, and the fallback also gives -1 when there is
            // no adapter.
            this.selectedIndex = mAdapter?.indexOf(it)?.let {it}?:-1
            val size = mAdapter?.size()?:0
            searchItemSelect?.invoke(it, selectedIndex, size)
        }
    }

    fun addAll(newItemList : List<SearchModel>) {
        // Replaces only the backing list; the adapter is not updated.
        itemList = newItemList.toMutableList()

    }
    fun addFavoriteList(titleIdList : Set<Long>) {
        // Favorites are applied only when the set changes; an equal set is ignored.
        if (this.favoriteList != titleIdList) {
            // Keeps its own copy, so later changes to the caller's set are not seen.
            this.favoriteList = titleIdList.toSet()
            refreshFavoriteList()
            mAdapter?.let {
                // Redraws every card so that favorite marks show the new set.
                it.notifyArrayItemRangeChanged(0, it.size())
            }

        }
    }
    fun addItems(newItems: List<BrowseTitle>, isFirstTime: Boolean) {
        for (item in newItems) {
            // Replace an existing title with the same id, otherwise append it
            if (!items.replaceFirst({ it.id == item.id }, item)) {
                items.add(item)
            }

        }
        // isDataFound becomes false only when no items have been merged at all.
        isDataFound = items.isNotEmpty()
    }

    fun addTitle(title : Title) {
        titles[title.id] = title
    }

    fun clearItems() {
        items.clear()
        titles.clear()
        itemList.clear()
        mAdapter?.clear()
    }


    fun displayData() {
        refreshFavoriteList()
        // Items with no stored title get a null title; the whole list is rebuilt and replaces the
        // adapter contents.
        itemList = items.map { SearchModel(it, titles[it.id]) }.toMutableList()
        mAdapter?.clear()
        mAdapter?.addAll(0, itemList)
    }

    fun displayMoreData() {
        val size = mAdapter?.size()
        refreshFavoriteList()
        // Models are built from the whole items list and inserted at the adapter's current size,
        // so existing cards keep their positions.
        val moreItems = items.map { SearchModel(it, titles[it.id]) }
        itemList.addAll(moreItems)
        size?.let {
            mAdapter?.addAll(it, moreItems)

        }

    }

    fun getAdapterSize() : Int? {
        return mAdapter?.size()
    }

    fun getItemAt(position: Int) : SearchModel? {
        // Returns null only when itemList is empty.
        return if (itemList.isNotEmpty()) {
            itemList[position]
        } else null
    }

    fun refreshFavoriteItem(position: Int) {
        refreshFavoriteList()
        val removeItem = getItemAt(position)
        if (removeItem?.title != null) {
            mAdapter?.let {
                val count = it.size()

                    // The range starts at position and spans the full adapter size, e.g. position
                    // 3 with 10 cards notifies 10 items from index 3.
                    mAdapter?.notifyArrayItemRangeChanged(position,count)

            }
        }
    }


    fun isEmpty() : Boolean {
        // Checks the merged items, not the adapter contents.
        return items.isEmpty()
    }
}

/*
 * Shows titles in a seven-column leanback grid and keeps three stores in step: items holds browse
 * titles merged by id, titles holds full titles by id, and favoriteList holds favorite ids.
 * Callers fill items and titles, then call displayData or displayMoreData. These pair each browse
 * title with its full title as a SearchModel and push the models to itemList and the adapter.
 * Selection and clicks go out through optional callbacks that the second constructor sets, and a
 * long press is told apart from a click by asking the hosting activity.
 */
package com.wb.wbtvd.tvdomain.viewall

import android.os.Bundle
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.common.ImageUrl
import com.wb.wbtvd.extension.replaceFirst
import com.wb.wbtvd.preferences.WBDPreferences
import com.wb.wbtvd.tvdomain.main.LongPressInterface
import com.wb.wbtvd.tvdomain.presenter.SearchCardPresenter
import com.wb.wbtvd.tvdomain.presenter.TitleGridPresenter
import com.wb.wbtvd.tvdomain.search.SearchModel
import com.wb.wbtvd.utils.TvLauncherUtils

class TVViewAllDataFragment : VerticalGridSupportFragment, OnItemViewClickedListener,
    OnItemViewSelectedListener {

    constructor() : super()

    /**
     * With the no-argument constructor the callbacks stay null and each ?.invoke below does
     * nothing.
     */
    constructor(
        onItemSelectFunction: (Int, Int) -> Unit,
        onItemClickFunction: (SearchModel) -> Unit,
        onLongItemClickFunction: (Title) -> Unit,
        onItemSelectPosition: (Int, Int) -> Unit
    ) : super() {
        onItemSelect = onItemSelectFunction
        onItemClick = onItemClickFunction
        onLongItemClick = onLongItemClickFunction
        this.onItemSelectPosition = onItemSelectPosition
    }

    private var pref: WBDPreferences? = null
    var mAdapter: ArrayObjectAdapter? = null
    var itemList: MutableList<SearchModel> = mutableListOf()
    val items = mutableListOf<BrowseTitle>()
    private val ZOOM_FACTOR = 2
    var favoriteList = setOf<Long>()
    private val titles = mutableMapOf<Long, Title>()
    var onItemSelect: ((Int, Int) -> Unit)? = null
    var onItemClick: ((SearchModel) -> Unit)? = null
    var onLongItemClick: ((Title) -> Unit)? = null
    var onItemSelectPosition: ((Int, Int) -> Unit)? = null
    var forceRefresh: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pref = WBDPreferences.from(context)
        setupRowAdapter()
    }

    /**
     * Marks each stored title as favorite exactly when its id is in favoriteList, so a title whose
     * id has left the set is unmarked too.
     */
    private fun refreshFavoriteList() {
        titles.values.forEach { title ->
            title.isFavorite = favoriteList.any { id ->
                title.id == id
            }
        }
    }

    private fun setupRowAdapter() {

        // set up the grid presenter and the card adapter
        val rowsAdapter: TitleGridPresenter = TitleGridPresenter(ZOOM_FACTOR, false, 20)
        rowsAdapter.numberOfColumns = TVViewAllActivity.NUM_COLUMNS
        rowsAdapter.shadowEnabled = false
        onItemViewClickedListener = this
        setOnItemViewSelectedListener(this)
        gridPresenter = rowsAdapter
        // Card width is computed from the same seven-column count that the grid uses.
        val searchCardPresenter = SearchCardPresenter(
            requireContext(),
            TvLauncherUtils.calculateImageWidth(requireContext(), TVViewAllActivity.NUM_COLUMNS, 20)
        )
        val cardRowAdapter = ArrayObjectAdapter(searchCardPresenter)
        mAdapter = cardRowAdapter
        adapter = cardRowAdapter
    }

    fun clearData() {
        items.clear()
        titles.clear()
        itemList.clear()
        mAdapter?.clear()
    }

    fun addItems(list: List<BrowseTitle>) {
        list.forEach { title ->
            if (!items.replaceFirst({ it.id == title.id }, title)) {
                items.add(title)
            }
        }
    }

    fun addTitle(title: Title?) {
        // A null title throws here. The card already shown for it gets the title, with its
        // favorite flag.
        titles[title!!.id] = title
        refreshFavoriteList()
        itemList.find { it.browseTitle?.id == title.id }?.title = title
    }

    fun addFavoriteList(titleIdList: Set<Long>) {
        // Only a change in the set counts as a change. An equal set is neither stored nor
        // applied.
        forceRefresh = favoriteList != titleIdList
        if (forceRefresh) {
            favoriteList = titleIdList.toSet()
            refreshFavoriteList()
            mAdapter?.let {
                // Every card is rebound so that the favorite marks follow the new set.
                it.notifyItemRangeChanged(0, it.size())
            }
        }
    }

    /**
     * Appends a model for every entry of items after the cards already shown; for example, with 14
     * cards shown and 7 entries in items, cards 14 to 20 are added.
     */
    fun displayMoreData() {
        val currentSize = itemList.size
        refreshFavoriteList()
        val list = items.map {
            SearchModel(it, titles[it.id])
        }
        itemList.addAll(currentSize, list)
        mAdapter?.addAll(currentSize, list)
    }

    @Suppress("MagicNumber")
    fun displayData() {
        mAdapter?.clear()
        refreshFavoriteList()
        val list = items.map {
            // Models hold copies of the browse titles, so setting a field on an entry of items
            // afterwards leaves the shown model unchanged.
            SearchModel(it.copy(), titles[it.id])
        }
        itemList.addAll(list)
        mAdapter?.setItems(itemList, object : DiffCallback<SearchModel>() {
            override fun areContentsTheSame(
                oldItem: SearchModel,
                newItem: SearchModel
            ): Boolean {
                // After a favorites change, forceRefresh stays true until addFavoriteList is
                // called with an equal set, and until then every matched item counts as changed
                // and is rebound.
                return if (forceRefresh) {
                    false
                } else {
                    oldItem == newItem
                }
            }

            override fun areItemsTheSame(oldItem: SearchModel, newItem: SearchModel): Boolean {
                return oldItem == newItem
            }
        })
        startEntranceTransition()
    }

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        if (item is SearchModel) {
            val position = mAdapter?.indexOf(item) ?: 0
            val size = mAdapter?.size() ?: 0
            onItemSelectPosition?.invoke(position, size)
            // Fires near the end of the grid: with 20 cards, position 13 gives 13 + 7 = 20 >= 20
            // and calls onItemSelect, while position 12 does not.
            if (position + TVViewAllActivity.NUM_COLUMNS >= size) {
                onItemSelect?.invoke(position, size)
            }
        }
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        val pressInterface = requireActivity() as? LongPressInterface
        if (item is SearchModel) {
            // A long press goes to onLongItemClick only when the model has a full title; without
            // one the click does nothing.
            if (pressInterface != null && pressInterface.isLongPressed()) {
                item.title?.let { title ->
                    onLongItemClick?.invoke(title)
                }
            } else {
                onItemClick?.invoke(item)
            }
        }
        // The flag is cleared after every click, SearchModel or not, so one long press affects
        // only one click.
        pressInterface?.removeLongPress()
    }

    /**
     * Finds the shown model by browse title id, sets its thumbnail, and rebinds its card at the
     * same index.
     */
    fun notifyThumbnailAdded(browseTitle: BrowseTitle, imageUrl: ImageUrl) {
        val search = itemList.find { it.browseTitle?.id == browseTitle.id }
        search?.browseTitle?.defaultImagePortraitThumbnailUrl = imageUrl
        search?.let {
            val index = itemList.indexOf(search)
            if (index > -1) {
                mAdapter?.replace(index, search)
            }
        }
    }
}

/*
 * Shows favorite titles in a seven-column Leanback grid and reports clicks through the constructor
 * callbacks. Callers add data through addItems, which merges BrowseTitle entries by id into items
 * using a filter chosen by tab position, and through addTitle, which caches Title details by id.
 * displayData then pairs each item with its cached Title as FavoriteData and refills the adapter.
 * A click opens a removal dialog when the activity reports a long press and otherwise passes on
 * the asset id. Selecting a card in the first row tells the activity and the parent fragment to
 * show the tabs.
 */
package com.wb.wbtvd.tvdomain.favorites

import android.os.Bundle
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import app.resources.StringIds
import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.Title
import com.wb.view.MessageDialog
import com.wb.wbtvd.extension.replaceFirst
import com.wb.wbtvd.preferences.WBDPreferences
import com.wb.wbtvd.tvdomain.main.LongPressInterface
import com.wb.wbtvd.tvdomain.main.TVMainActivity
import com.wb.wbtvd.tvdomain.presenter.SearchCardPresenter
import com.wb.wbtvd.tvdomain.presenter.TitleGridPresenter
import com.wb.wbtvd.tvdomain.search.SearchModel
import com.wb.wbtvd.utils.TvLauncherUtils

class TVFavoriteFragment(
    private val favouriteItemClicked: (assetId: Long) -> Unit = {},
    private val removeItemClicked: (assetId: Long) -> Unit = {},
) : VerticalGridSupportFragment(), OnItemViewClickedListener, OnItemViewSelectedListener {

    var mAdapter: ArrayObjectAdapter? = null
    // Holds what the adapter last received from displayData and is rebuilt on every call.
    var itemList: MutableList<FavoriteItem> = mutableListOf()
    // Adapter position of the focused card, or -1; it is compared with numColumns to tell whether
    // focus is in the top row.
    var selectedIndex: Int = -1
    val numColumns = 7
    private val cardSpacing = 20
    // Accumulates across addItems calls and is never cleared here, so a title stays until another
    // with the same id replaces it.
    var items: MutableList<BrowseTitle> = mutableListOf()
    // Title details keyed by id; displayData reads them, and an id missing here gives SearchModel
    // a null Title.
    val titles: MutableMap<Long, Title> = mutableMapOf()

    private fun setupRowAdapter() {
        val gridPresenter = TitleGridPresenter(1, false, cardSpacing)
        gridPresenter.setNumberOfColumns(numColumns)
        gridPresenter.setShadowEnabled(false)
        onItemViewClickedListener = this
        setOnItemViewSelectedListener(this)
        setGridPresenter(gridPresenter)

        // Card width comes from the same column count and spacing given to the grid presenter, so
        // the cards fit the grid.
        val searchCardPresenter = SearchCardPresenter(requireActivity(),
            TvLauncherUtils.calculateImageWidth(requireContext(), numColumns, cardSpacing)
        )
        // The adapter is set in onCreate, so if displayData runs earlier its mAdapter calls are
        // skipped through the safe calls.
        mAdapter = ArrayObjectAdapter(searchCardPresenter)
        adapter = mAdapter
    }

    private fun showFavoriteDialog(assetId: Long) {
        val messageDialog = MessageDialog.Builder(requireContext())
            .message(StringIds.remove_favorite_message)
            .setLeftText(StringIds.dialog_confirm)
            .setRightText(StringIds.dialog_cancel)
            .build()
            .setLeftAction {
                // The removal callback fires only when WBDPreferences.from returns non-null;
                // otherwise confirming does nothing here.
                val preferences = WBDPreferences.from(requireContext())
                if (preferences != null) {
                    preferences.userId
                    removeItemClicked(assetId)
                }
            }

        messageDialog.show(childFragmentManager, "")
    }

    fun addItems(list: List<BrowseTitle>, currentTabPosition: Int) {
        // A title replaces the entry with the same id, or is appended when replaceFirst returns
        // false, so a repeated id updates the entry instead of adding another.
        list.forEach {
            // Tab 1 keeps every title, tabs 2 and 3 filter on madeForType, and any other position
            // adds nothing; titles with a null madeForType are dropped on tabs 2 and 3.
            if (currentTabPosition == 1) {
                if (!items.replaceFirst({ old -> old.id == it.id }, it)) {
                    items.add(it)
                }
            } else if (currentTabPosition == 2) {
                if (it.madeForType?.serializedValue == 1 || it.madeForType?.serializedValue == 3 || it.madeForType?.serializedValue == 4) {
                    if (!items.replaceFirst({ old -> old.id == it.id }, it)) {
                        items.add(it)
                    }
                }
            } else if (currentTabPosition == 3) {
                if (it.madeForType?.serializedValue == 2) {
                    if (!items.replaceFirst({ old -> old.id == it.id }, it)) {
                        items.add(it)
                    }
                }
            }
        }

    }

    fun addTitle(it: Title?) {
        titles[it!!.id] = it
    }

    // Call after addItems and addTitle; it rebuilds from the whole items list, e.g. three items
    // with two cached titles give three cards, one of them with a null Title.
    fun displayData() {
        mAdapter?.clear()
        val favouriteItemList = items.map { FavoriteData(searchModel = SearchModel(it, titles[it.id])) }
        itemList.clear()
        itemList.addAll(favouriteItemList)
        mAdapter?.addAll(0, itemList)
        (activity as? TVMainActivity)?.dismissLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupRowAdapter()
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // The safe cast gives null when the activity lacks LongPressInterface, and every click
        // then counts as a short press.
        val longPressInterface = requireActivity() as? LongPressInterface
        if (item is FavoriteData) {
            val item = item.searchModel
            // Items whose Title or id is null are ignored.
            val assetId = item.title?.id
            assetId?.let {
                // Check if this is a long press event
                if (longPressInterface != null && longPressInterface.isLongPressed()) {
                    showFavoriteDialog(it)
                } else {
                    favouriteItemClicked(it)
                }
            }
        }
        // Cleared after every click, non-favorite items included, so a long press never carries
        // over to the next click.
        longPressInterface?.removeLongPress()
    }

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // indexOf returns -1 for an item that is not in the adapter, and -1 is also used when
        // mAdapter is null; with 7 columns, indices 0 to 6 and -1 count as the top row, while
        // index 9 gives false.
        selectedIndex = mAdapter?.indexOf(item) ?: -1
        (activity as? TVMainActivity)?.animateTabsTo(selectedIndex < numColumns)
        (parentFragment as? TVFavoriteMainFragment)?.animateTabsTo(selectedIndex < numColumns)
    }
}

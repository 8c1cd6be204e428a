/*
 * Shows a brand's event titles as a seven-column Leanback grid and keeps the list ordered and in
 * step with per-title data from BrandTitlePresenter. The list arrives through arguments built by
 * newInstance. onCreate builds the grid and adapter. onViewCreated adds the raw items and asks the
 * presenter for title info. The presenter then calls updateItemInfo or removeItem for single items
 * and onShowItems when done. eventTitles is the shared model: each callback edits it by index and
 * mirrors the change in brandTitleAdapter, so both must keep the same order. Sorting opens a
 * SortingBottomSheet, whose choice returns through handleSortWith.
 */
package com.wb.wbtvd.tvdomain.brand

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.wb.brainiac.model.EventTitle
import com.wb.brainiac.model.Title
import com.wb.wbtvd.R
import com.wb.wbtvd.domain.main.home.BrandTitlePresenter
import com.wb.wbtvd.extension.ifNotNull
import com.wb.wbtvd.tvdomain.presenter.BrandTitleCardPresenter
import com.wb.wbtvd.tvdomain.presenter.TitleGridPresenter
import com.wb.wbtvd.tvdomain.title.TVTitleActivity
import com.wb.wbtvd.utils.TvLauncherUtils
import com.wb.wbtvd.view.SortingBottomSheet
import timber.log.Timber

class TVBrandTitleFragment : VerticalGridSupportFragment(), OnItemViewClickedListener, OnItemViewSelectedListener,
    BrandTitlePresenter.BrandTitleView, SortingBottomSheet.Callback {

    companion object {

        const val NUM_COLUMNS = 7
        const val CARD_SPACING = 20
        const val ZOOM_FACTOR = 2
        
        private const val eventTitlesKey = "eventTitles"

        fun newInstance(eventTitles: List<EventTitle>): TVBrandTitleFragment {
            val fragment = TVBrandTitleFragment()
            val args = Bundle().apply {
                // The Bundle needs an ArrayList, so the list is copied into one.
                putParcelableArrayList(eventTitlesKey, ArrayList(eventTitles))
            }
            fragment.arguments = args
            return fragment
        }
    }

    private val presenter = BrandTitlePresenter()
    private var brandTitleAdapter: ArrayObjectAdapter? = null
    private var eventTitles = mutableListOf<EventTitle>()
    /**
     * Adapter position of the focused card, read by the activity's key handling; -1 until
     * something is selected.
     */
    var selectedIndex = -1
    /**
     * Handed to the sort sheet on open; values 0 to 3 match the branches in handleSortWith.
     */
    private var currentSortIndex = 0

    /**
     * Set in onAttach; stays null until then, so calls through it are skipped.
     */
    private var brandTitleActivity: TVBrandTitleActivity? = null

    private fun displayTitles(eventTitles: List<EventTitle>) {
        brandTitleActivity?.showLoading(true)
        // Items show unsorted behind the loading view until onShowItems replaces them.
        brandTitleAdapter?.addAll(0, eventTitles)
        presenter.getTitleInfoForEventTitles(eventTitles)
    }

    private fun setupRowAdapter() {
        onItemViewClickedListener = this
        setOnItemViewSelectedListener(this)

        val gridPresenter = TitleGridPresenter(ZOOM_FACTOR, false, CARD_SPACING)
        gridPresenter.setNumberOfColumns(NUM_COLUMNS)
        gridPresenter.shadowEnabled = false

        setGridPresenter(gridPresenter)
        // Card width is worked out from the column count and spacing so each row of 7 cards fits
        // the grid.
        val cardWidth = TvLauncherUtils.calculateImageWidth(requireContext(), NUM_COLUMNS, CARD_SPACING)
        val cardPresenter = BrandTitleCardPresenter(requireContext(), cardWidth)
        brandTitleAdapter = ArrayObjectAdapter(cardPresenter)
        adapter = brandTitleAdapter
    }
    
    override val mvpContext: Context
        get() = requireContext()
    
    override fun handleSortWith(view: View) {
        // The label of the chosen option becomes the sort button's text.
        brandTitleActivity?.binding?.sortDrawerOpen?.text = (view as? TextView)?.text
        when (view.id) {
            R.id.sortByDateDesc -> {
                // Titles with a null release date compare lowest, so they end up last here and
                // first in the ascending sort.
                eventTitles = eventTitles.sortedByDescending { it.title?.titleReleaseDate }.toMutableList()
                currentSortIndex = 0
            }
            R.id.sortByDateAsc -> {
                eventTitles = eventTitles.sortedBy { it.title?.titleReleaseDate }.toMutableList()
                currentSortIndex = 1
            }
            R.id.sortByTitleAsc -> {
                eventTitles = eventTitles.sortedBy { it.title?.name }.toMutableList()
                currentSortIndex = 2
            }
            R.id.sortByTitleDesc -> {
                eventTitles = eventTitles.sortedByDescending { it.title?.name }.toMutableList()
                currentSortIndex = 3
            }
            else -> currentSortIndex = 0
        }
        // Cards are matched by titleId, so the diff moves existing cards rather than rebuilding
        // the whole grid.
        brandTitleAdapter?.setItems(eventTitles, object : DiffCallback<EventTitle>() {
            override fun areItemsTheSame(oldItem: EventTitle, newItem: EventTitle): Boolean {
                return oldItem.titleId == newItem.titleId
            }
            
            override fun areContentsTheSame(oldItem: EventTitle, newItem: EventTitle): Boolean {
                return oldItem == newItem
            }
        })
    }
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is any other activity.
        brandTitleActivity = context as TVBrandTitleActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The entrance transition is held here and started in onShowItems once the data is ready.
        prepareEntranceTransition()
        presenter.attachMvpView(this)

        eventTitles = (
            arguments?.getParcelableArrayList<EventTitle>(eventTitlesKey)
                ?: emptyList<EventTitle>()
            ).toMutableList()

        setupRowAdapter()

    }

    override fun onDestroyView() {
        // Paired with attachMvpView in onCreate.
        presenter.detachMvpView()
        super.onDestroyView()
    }

    override fun onError(throwable: Throwable) {
        Timber.i(throwable)
    }

    override fun onShowItems() {
        // The count is taken before sorting, which does not change the size.
        brandTitleActivity?.setTitleCountLabel(eventTitles.size)
        // The default order is newest first, which matches sort index 0.
        eventTitles = eventTitles.sortedByDescending { it.title?.titleReleaseDate }
            .toMutableList()
        // With a null diff callback the adapter swaps in the whole list.
        brandTitleAdapter?.setItems(eventTitles, null)
        startEntranceTransition()
        brandTitleActivity?.showLoading(false)
    }

    fun onSortClick() {
        val sheet = SortingBottomSheet.newInstance(currentSortIndex, "brand_titles")
        sheet.addListener(this)
        sheet.show(childFragmentManager)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        displayTitles(eventTitles)
    }

    override fun removeItem(title: Title, eventTitle: EventTitle) {
        // The item must be present; indexOf uses equals, and -1 cannot be passed to removeAt.
        val index = eventTitles.indexOf(eventTitle)
        val removed = eventTitles.removeAt(index)
        brandTitleAdapter?.remove(removed)
    }

    override fun updateItemInfo(title: Title, eventTitle: EventTitle) {
        // Matches by identity, so only the exact instance given to the presenter is updated, not
        // an equal copy.
        val item = eventTitles.firstOrNull { it === eventTitle }
        item?.title = title
        val index = item?.let { eventTitles.indexOf(it) } ?: -1
        // A title whose action type is UNDEFINED is dropped from both the list and the grid.
        if (title.actionType == Title.ActionTypeEnum.UNDEFINED) {
            val removed = eventTitles.removeAt(index)
            brandTitleAdapter?.remove(removed)
        } else if (index > -1) {
            // The card keeps its position because the list and the adapter share the same order.
            brandTitleAdapter?.replace(index, item)
        }
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        (item as? EventTitle)?.apply {
            // Opens the title screen only when both titleId and the title name are non-null.
            ifNotNull(titleId, title?.name) { titleId, titleName ->
                TVTitleActivity.launchActivity(
                    requireActivity(),
                    titleId, titleName
                )
            }
        }
    }

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // Falls back to 0 when the adapter is null; an item not in the adapter gives -1.
        selectedIndex = brandTitleAdapter?.indexOf(item) ?: 0
    }

}

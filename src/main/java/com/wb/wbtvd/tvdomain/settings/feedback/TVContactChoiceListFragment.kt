package com.wb.wbtvd.tvdomain.settings.feedback

import android.os.Bundle

import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.VerticalGridPresenter

import com.wb.brainiac.model.Choice
import com.wb.wbtvd.tvdomain.presenter.SideInfoCardPresenter

/**
 * TV Version of the Choice List Fragment.
 * A Choice SideInfoCard represents a possible choice to answer to the current questions.
 */
class TVContactChoiceListFragment(
    private val items: List<Choice> = emptyList(),
    private val onChoiceClickListener: (Choice, Boolean) -> Unit = { _, _ -> },
) : VerticalGridSupportFragment(), OnItemViewSelectedListener, OnItemViewClickedListener {

    private var mAdapter: ArrayObjectAdapter? = null

    /**
     * Set only by a click. Once set, onStop reports nothing further.
     */
    private var selectedItem: Choice? = null
    /**
     * Tracks the latest focused Choice. Focus on any other item type leaves it unchanged.
     */
    private var focusItem: Choice? = null

    private val ZOOM_FACTOR = 2

    private val COLUMNS = 1

    private fun displayData() {
        mAdapter?.clear()
        mAdapter?.addAll(0, items) // insert all choices at the start
    }

    private fun setupRowAdapter() {

        // Here we need to setup our GridView to disable shadow and set one column only
        val gridRowPresenter = VerticalGridPresenter(ZOOM_FACTOR)
        gridRowPresenter.setNumberOfColumns(COLUMNS)

        // Cards are drawn without shadow
        gridRowPresenter.setShadowEnabled(false)

        setOnItemViewSelectedListener(this)
        setOnItemViewClickedListener(this)

        // Set Presenter/Row
        gridPresenter = gridRowPresenter
        val cardPresenter = SideInfoCardPresenter(requireActivity())
        mAdapter = ArrayObjectAdapter(cardPresenter)

        adapter = mAdapter
    }

    /*
     *  Let's start fragment for initializing UI and all needed stuffs here
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter must exist before displayData runs. Otherwise mAdapter is still null and no
        // cards are added.
        setupRowAdapter()
        displayData()
    }

    /**
     * When the screen stops without a click, the last focused choice is reported with false. A
     * clicked choice suppresses this, and nothing is reported if no choice ever took focus.
     */
    override fun onStop() {
        if (selectedItem == null) {
            focusItem?.let {
                onChoiceClickListener.invoke(it, false)
            }
        }
        super.onStop()
    }

    /* Choice focused */
    override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        (item as? Choice)?.let {
            focusItem = it
        }
    }

    /* Choice click */
    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        (item as? Choice)?.let {
            selectedItem = it
            // true marks an explicit pick, unlike the false sent from onStop.
            onChoiceClickListener.invoke(it, true)
        }
    }
}

package com.wb.wbtvd.tvdomain.settings.locale

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.VerticalGridPresenter

import com.wb.wbtvd.ResourceIds
import com.wb.wbtvd.tvdomain.presenter.SideInfoCardPresenter

import java.util.Locale

/**
 * TV Version of the Locale List Fragment.
 * A Locale Choice SideInfoCard represents a locale.
 */
class TVLocaleListFragment(
    private val items: List<Locale> = emptyList(),
    private val theChosenOne: Locale = Locale.ENGLISH,
    private val onLocaleClickListener: (Locale) -> Unit = {},
) : VerticalGridSupportFragment(), OnItemViewSelectedListener, OnItemViewClickedListener {

    private var mAdapter: ArrayObjectAdapter? = null

    private val ZOOM_FACTOR = 2

    private val COLUMNS = 1

    private fun displayData() {
        mAdapter?.clear()
        // With no diff callback, the whole list is replaced and a full change is signalled instead
        // of per-item updates.
        mAdapter?.setItems(items, null)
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
        val sideInfoCardPresenter = SideInfoCardPresenter(requireActivity())
        mAdapter = ArrayObjectAdapter(sideInfoCardPresenter)
        adapter = mAdapter

        // Highlight and focus the selected card once the cards are laid out
        Handler(Looper.getMainLooper()).postDelayed({
            // The 30 ms delay gives the grid time to lay out its cards. If selectedCard is still
            // null when this runs, nothing is highlighted or focused, and there is no retry.
            sideInfoCardPresenter.selectedCard?.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    ResourceIds.color.gold_full
                )
            )
            sideInfoCardPresenter.selectedCard?.requestFocus()
        }, 30L)
    }

    /*
     *  Let's start fragment for initializing UI and all needed stuffs here
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupRowAdapter must come first. displayData goes through mAdapter, which is null until
        // then, so the list would stay empty.
        setupRowAdapter()
        displayData()
    }

    /*
     * Locale focused
     */
    override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {

    }

    /**
     * Locale click
     */
    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        (item as? Locale)?.let {
            // Only Locale items are forwarded. This fragment does not change its own highlight;
            // applying the new locale is left to the listener.
            onLocaleClickListener.invoke(it)
        }
    }
}

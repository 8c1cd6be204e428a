/*
 * Shows the user's favorite titles in a grid with three tabs and a sort sheet, and serves as the
 * view that FavoritePresenter calls back into. Tab taps, sort choices and "updatedFavorites"
 * broadcasts all change the shared searchQuery (its madeFor list or its sort fields) and then call
 * presenter.fetchDataByUserId. The presenter answers through the callbacks in the presenter
 * region, where onAddItemList filters the results again by madeFor before filling the adapter. The
 * binding, adapter and receiver live only from onViewCreated to onDestroyView. The tab, the sort
 * index and the query survive recreation through the saved-state bundle.
 */
package com.wb.wbtvd.domain.main.favorites

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.resources.StringIds
import com.bumptech.glide.Glide
import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.request.SearchQuery
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.FragmentMainFavoritesBinding
import com.wb.wbtvd.domain.title.TitleActivity
import com.wb.wbtvd.extension.dpToPx
import com.wb.wbtvd.preferences.WBDPreferences
import com.wb.wbtvd.view.EqualSpaceItemDecoration
import com.wb.wbtvd.view.FavoriteBottomSheet
import com.wb.wbtvd.view.SortingBottomSheet
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class FavoritesFragment : Fragment(),
    FavoriteBottomSheet.Callback,
    SortingBottomSheet.Callback,
    View.OnClickListener,
    FavoriteView {

    private val uiDisposables = CompositeDisposable()
    /**
     * Starts on the all tab and is saved under CURRENT_TAB_KEY; onRemoveTitle reads it to rebuild
     * madeFor.
     */
    private var currentTab = R.id.allTab
    private val CURRENT_TAB_KEY = "currentTabSelected"
    private val CURRENT_SORT_KEY = "currentSort"
    private val SEARCH_QUERY_KEY = "searchQuery"

    var presenter = FavoritePresenter()
    private var _binding: FragmentMainFavoritesBinding? = null
    /**
     * Non-null only from onCreateView to onDestroyView; any read outside that span throws.
     */
    private val binding get() = _binding!!
    /**
     * Set in onViewCreated; presenter callbacks that arrive before then would throw on this
     * lateinit.
     */
    private lateinit var adapter: ListAdapter
    /**
     * Both sheets share this one flag, so only one of them can be open at a time; each sheet's
     * dismiss hook clears it.
     */
    var sheetIsVisible = false
    /**
     * Holds 0, 1 or 2, as set in handleSortWith, and is passed to SortingBottomSheet.newInstance.
     */
    private var currentSortIndex = 0
    /**
     * Stays null if the restored bundle holds no SearchQuery, and then every searchQuery?.apply
     * block skips its fetch.
     */
    private var searchQuery: SearchQuery? = null
    /**
     * Lets the first selectTab call load even though its id already equals currentTab.
     */
    private var loadedFirstTime = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainFavoritesBinding.inflate(inflater, container, false)
        // The presenter is attached here, before onViewCreated can trigger any fetch.
        presenter.attachMvpView(this)
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Re-showing calls selectTab with the tab already current, so it refetches only the first
        // time; after that it returns early and just refreshes presenter.userID.
        if (hidden.not()) {
            val preferences = WBDPreferences.from(context)
            // A missing preferences object or user id becomes 0.
            presenter.userID = (preferences?.userId ?: 0).toLong()
            selectTab(currentTab)
        }
    }

    private val favoritesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any intent reaches this, whatever its extras, and it rebuilds madeFor and refetches.
            onRemoveTitle()
        }
    }

    override fun onDestroyView() {
        // The receiver reloads into the view, so it stops with it.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(favoritesReceiver)
        presenter.detachMvpView()
        uiDisposables.clear()
        // Cleared last, so the steps above still run while the views exist.
        _binding = null
        super.onDestroyView()
    }

    private fun animateIndicator(buttonView: Button, textView: TextView) {
        val transition = AutoTransition()
        transition.duration = 250
        val constraintSet = ConstraintSet()
        // Cloning copies all current constraints, so only focusTab's four edges change.
        constraintSet.clone(binding.favTabLayout.root)
        // These connects move focusTab onto the tapped tab buttonView.
        constraintSet.connect(binding.favTabLayout.focusTab.id, ConstraintSet.START, buttonView.id, ConstraintSet.START)
        constraintSet.connect(binding.favTabLayout.focusTab.id, ConstraintSet.TOP, buttonView.id, ConstraintSet.TOP)
        constraintSet.connect(binding.favTabLayout.focusTab.id, ConstraintSet.END, buttonView.id, ConstraintSet.END)
        constraintSet.connect(binding.favTabLayout.focusTab.id, ConstraintSet.BOTTOM, buttonView.id, ConstraintSet.BOTTOM)
        // The transition must start before applyTo; this order makes the constraint change animate
        // over 250 ms.
        TransitionManager.beginDelayedTransition(binding.favTabLayout.root, transition)
        constraintSet.applyTo(binding.favTabLayout.root)

        // Every other TextView child goes back to the regular dark style, while the tapped label
        // changes later in the posted block.
        binding.favTabLayout.root.children.filter { it is TextView && it != textView }.forEach {
            (it as TextView).apply {
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dark_full
                    )
                )
                typeface = ResourcesCompat.getFont(requireContext(), com.wb.brainiac.R.font.inter_regular)
            }
        }

        // This 250 ms delay matches the transition's duration, so the bold blue style
        // lands after the indicator has moved. It reads the view's context, which outlives the
        // fragment's attachment when the screen closes or is recreated within the delay.
        textView.postDelayed({
            textView.apply {
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.dark_blue_full
                    )
                )
                typeface = ResourcesCompat.getFont(context, com.wb.brainiac.R.font.inter_bold)
            }
        }, 250)
    }

    private fun launchTitleActivity(title: Title, view: View) {
        activity?.let { fragmentActivity ->
            ViewCompat.getTransitionName(view)
            // Only the title id goes into the intent; nothing happens while the fragment has no
            // activity.
            fragmentActivity.startActivity(TitleActivity.newIntent(fragmentActivity, title.id))
        }
    }

    private fun selectTab(viewId: Int) {
        val binding = this.binding
        // Once the first load has run, tapping the current tab does nothing.
        if (currentTab == viewId && loadedFirstTime) return
        loadedFirstTime = true
        currentTab = viewId
        // Each branch moves the indicator, sets madeFor, clears the count and refetches. For
        // example, tapping tvTab while allTab is current sets madeFor to [1, 3, 4]. An
        // unrecognised id only updates currentTab.
        when (viewId) {
            R.id.allTab -> {
                binding.favTabLayout.allTab.let { allTab ->
                    animateIndicator(
                        allTab,
                        binding.favTabLayout.allTabText
                    )
                    // With a null searchQuery the indicator still moves, but the label and data
                    // stay as they were.
                    searchQuery?.apply {
                        madeFor = arrayListOf(2, 1, 3, 4)
                        binding.favCountLabel.text = ""
                        presenter.fetchDataByUserId(this)
                    }
                }
            }
            R.id.tvTab -> {
                binding.favTabLayout.tvTab.let { tvTab ->
                    animateIndicator(
                        tvTab,
                        binding.favTabLayout.tvTabText
                    )
                    searchQuery?.apply {
                        madeFor = arrayListOf(1, 3, 4)
                        binding.favCountLabel.text = ""
                        presenter.fetchDataByUserId(this)
                    }
                }
            }
            R.id.filmTab -> {
                binding.favTabLayout.filmTab.let { filmTab ->
                    animateIndicator(
                        filmTab,
                        binding.favTabLayout.filmTabText
                    )
                    searchQuery?.apply {
                        madeFor = arrayListOf(2)
                        binding.favCountLabel.text = ""
                        presenter.fetchDataByUserId(this)
                    }
                }
            }
        }
    }

    private fun showBottomSheet(assetId: Long) {
        // Ignored while any sheet is open, including the sorting sheet.
        if (sheetIsVisible) return
        else sheetIsVisible = true

        FavoriteBottomSheet(
            requireActivity(),
            assetId,
            true,
            this
        ).apply {
            setOnDismissListener {
                sheetIsVisible = false
            }
            show()
        }
    }

    private fun showSortingBottomSheet() {
        if (sheetIsVisible) return
        else sheetIsVisible = true

        val sortingBottomSheet = SortingBottomSheet.newInstance(currentSortIndex, "favorites")
        // This fragment receives the choice in handleSortWith.
        sortingBottomSheet.addListener(this)
        sortingBottomSheet.setOnDismiss {
            sheetIsVisible = false
        }

        sortingBottomSheet.show(
            childFragmentManager
        )
    }

    override fun onFavoriteAction(assetId: Long, isFavorite: Boolean) {
        // The title is removed whatever isFavorite says, and nothing happens if no user id is
        // stored.
        WBDPreferences.from(requireContext())?.userId?.let {
            presenter.removeFavorite(assetId, it.toLong())
        }
    }

    override fun handleSortWith(view: View) {
        // Each choice records its index, changes only the sort fields and keeps the current
        // madeFor, so the tab filter still applies. Unknown ids change nothing.
        when (view.id) {
            R.id.sortByRelevance -> {
                currentSortIndex = 0
                searchQuery?.apply {
                    sortFieldName = "titleReleaseDate"
                    sortDirection = "desc"
                    presenter.fetchDataByUserId(searchQuery!!)
                }
            }
            R.id.sortByTitleDesc -> {
                currentSortIndex = 1
                searchQuery?.apply {
                    sortFieldName = "name"
                    sortDirection = "desc"
                    presenter.fetchDataByUserId(searchQuery!!)
                }
            }
            R.id.sortByTitleAsc -> {
                currentSortIndex = 2
                searchQuery?.apply {
                    sortFieldName = "name"
                    sortDirection = "asc"
                    presenter.fetchDataByUserId(searchQuery!!)
                }
            }
        }
    }

    companion object {
        fun newInstance() = FavoritesFragment()
    }

// region presenter callbacks

    override fun onAddItemList(list: List<BrowseTitle>) {
        // The adapter's items are replaced, not appended to.
        adapter.clearItems()
        val filteredList = arrayListOf<BrowseTitle>()
        list.forEach {
            // A null or empty madeFor keeps everything. A list holding both 2 and 1 (the all tab)
            // also keeps everything. Otherwise, a list with 2 keeps only madeForType 2, and one
            // with 1 keeps 1, 3 or 4. For example, madeFor [1, 3, 4] with items of types 2, 3 and
            // null keeps just the 3. A list holding neither 1 nor 2 keeps nothing.
            when (searchQuery?.madeFor.isNullOrEmpty()) {
                true -> filteredList.add(it)
                else -> {
                    if (searchQuery?.madeFor?.contains(2) == true && searchQuery?.madeFor?.contains(
                            1
                        ) == true
                    ) {
                        filteredList.add(it)
                    } else {
                        if (searchQuery?.madeFor?.contains(2) == true) {
                            if (it.madeForType?.serializedValue == 2) filteredList.add(
                                it
                            )
                        } else if (searchQuery?.madeFor?.contains(1) == true) {
                            if (it.madeForType?.serializedValue == 1 ||
                                it.madeForType?.serializedValue == 3 ||
                                it.madeForType?.serializedValue == 4
                            ) filteredList.add(it)
                        }
                    }
                }
            }
        }
        adapter.addItems(filteredList)
        // The count is the filtered size, which can be smaller than list.size.
        binding.favCountLabel.text = getString(StringIds.favoritesCount, filteredList.size)
    }

    override fun onAddTitle(title: Title) {
        adapter.addTitle(title)
    }

    override fun onShowLoading() {
        adapter.loadingStarted()
    }

    override fun onDismissLoading() {
    }

    override fun onDisplayData() {
    }

    override fun onError(throwable: Throwable) {
        Timber.e(throwable)
    }

    /**
     * Sets madeFor to match the selected tab, and empties titleIds before
     * refetching.
     */
    override fun onRemoveTitle() {
        // The grid and count stay empty until onAddItemList fills them again.
        adapter.clearItems()
        presenter.titleIds.clear()
        binding.favCountLabel.text = ""
        searchQuery?.apply {
            // Uses the same lists as selectTab, and any tab not matched falls back to the all
            // list.
            madeFor = when (currentTab) {
                R.id.tvTab -> arrayListOf(1, 3, 4)
                R.id.filmTab -> arrayListOf(2)
                else -> arrayListOf(2, 1, 3, 4)
            }
            presenter.fetchDataByUserId(this)
        }
    }

    override val mvpContext: Context
        get() = requireContext()
// endregion

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The manager is rebuilt so the span count is read again from resources for the new
        // configuration. The lookup has to be made for this new manager.
        binding.recyclerView.let {
            val layoutManager = GridLayoutManager(
                requireContext(),
                resources.getInteger(R.integer.gridSpanSize)
            )
            layoutManager.spanSizeLookup = adapter.getSpanSizeLookup(layoutManager)
            it.layoutManager = layoutManager
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val manager = LocalBroadcastManager.getInstance(requireContext())

        // reload the list whenever the favorites are updated elsewhere
        manager.registerReceiver(favoritesReceiver, IntentFilter("updatedFavorites"))

        // The first lambda opens the title screen and the second opens the favorite sheet; both
        // ignore a null title.
        adapter = ListAdapter(
            Glide.with(this),
            { title, itemView ->
                title?.let {
                    launchTitleActivity(it, itemView)
                }
            }, { title, itemView ->
                title?.let {
                    showBottomSheet(it.id)
                }
            }
        )

        binding.recyclerView.run {
            this.adapter = this@FavoritesFragment.adapter
            val _context = requireContext()
            val layoutManager = GridLayoutManager(
                _context,
                resources.getInteger(R.integer.gridSpanSize)
            )
            layoutManager.spanSizeLookup =
                this@FavoritesFragment.adapter.getSpanSizeLookup(layoutManager)
            this.layoutManager = layoutManager
            // Added only here and not in onConfigurationChanged, so the spacing is added once and
            // survives rotations.
            this.addItemDecoration(EqualSpaceItemDecoration(8.dpToPx(_context)))
        }

        binding.favSortLabel.setOnClickListener {
            showSortingBottomSheet()
        }

        binding.favTabLayout.apply {
            allTab.setOnClickListener(this@FavoritesFragment)
            tvTab.setOnClickListener(this@FavoritesFragment)
            filmTab.setOnClickListener(this@FavoritesFragment)
        }

        // Restores the values written in onSaveInstanceState; on a fresh start this method builds
        // a new query and fetches nothing itself.
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt(CURRENT_TAB_KEY)
            currentSortIndex = savedInstanceState.getInt(CURRENT_SORT_KEY)
            searchQuery = savedInstanceState.getSerializable(SEARCH_QUERY_KEY) as? SearchQuery
        }else {
            searchQuery = SearchQuery()
        }
        // A tab the system restores already shown gets no onHiddenChanged, so it loads here.
        if (savedInstanceState != null && !isHidden) onHiddenChanged(false)
    }

    override fun onClick(v: View?) {
        v?.let {
            // Only the three tab buttons use this listener, so the id is always a tab id.
            selectTab(it.id)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            // The keys match those read in onViewCreated.
            putInt(CURRENT_TAB_KEY, currentTab)
            putInt(CURRENT_SORT_KEY, currentSortIndex)
            putSerializable(SEARCH_QUERY_KEY, searchQuery)
        }
    }
}

/*
 * Runs title search inside a full-width, always-expanded bottom sheet dialog. Typed text, tab
 * choice and sort choice all end up in one SearchQuery that SearchPresenter fetches, and the
 * presenter reports back through the SearchView callbacks that fill the results grid. Each
 * assignment to searchText, each call to selectTab and each call to handleSortWith ends in
 * search(), which resets load-more and fetches only once the text is long enough. Recent terms are
 * stored as a JSON list in WBDPreferences and mirrored in searchSuggestion. While resumed, the
 * fragment watches connectivity and may leave the screen when offline.
 */
package com.wb.wbtvd.domain.search

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.google.android.gms.cast.framework.CastContext
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.SearchAutoComplete
import com.wb.brainiac.model.SearchResults
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.request.SearchQuery
import com.wb.player.view.LoadingDialog
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.FragmentSearchBinding
import com.wb.wbtvd.domain.main.MainActivity
import com.wb.wbtvd.domain.title.TitleActivity
import com.wb.wbtvd.extension.dpToPx
import com.wb.wbtvd.extension.hideKeyboard
import com.wb.wbtvd.extension.isConnected
import com.wb.wbtvd.extension.isLastItemVisible
import com.wb.wbtvd.extension.addOnLoadMoreListener
import com.wb.wbtvd.preferences.DevPreferences
import com.wb.wbtvd.preferences.WBDPreferences
import com.wb.wbtvd.view.EqualSpaceItemDecoration
import com.wb.wbtvd.view.FavoriteBottomSheet
import com.wb.wbtvd.view.SortingBottomSheet
import app.resources.StringIds
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import java.util.Locale
import kotlin.properties.Delegates

class SearchFragment : BottomSheetDialogFragment(), SearchView, View.OnClickListener,
    FavoriteBottomSheet.Callback, SortingBottomSheet.Callback {

    private val uiDisposables = CompositeDisposable()
    private var _binding: FragmentSearchBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * which is why delayed callbacks below go through _binding instead.
     */
    private val binding get() = _binding!!

    private var searchListAdapter: SearchSuggestionListAdapter? = null
    private lateinit var adapter: ListAdapter
    /**
     * Delegates.observable runs the block after every assignment, so choosing a sort writes the
     * field straight into the current query; while searchQuery is null the value is only kept
     * here.
     */
    private var sortFieldName: String by Delegates.observable("") { _, _, newValue ->
        searchQuery?.sortFieldName = newValue
    }
    private var sortDirection: String by Delegates.observable("") { _, _, newValue ->
        searchQuery?.sortDirection = newValue
    }
    /**
     * Every assignment, even of an unchanged value, copies the text into the query and starts a
     * new search.
     */
    private var searchText: String by Delegates.observable("") { _, _, newValue ->
        searchQuery?.title = newValue
        search()
    }
    private var showFilmEnabled: Boolean by Delegates.observable(true) { _, _, _ -> }
    private var showTvEnabled: Boolean by Delegates.observable(true) { _, _, _ -> }
    private var dismissing: (() -> Unit)? = null
    private var sheetIsVisible: Boolean = false

    private var searchQuery: SearchQuery? = null
    /**
     * In-memory copy of the saved suggestion list; each save or removal rewrites the whole list to
     * preferences as JSON, keeping the two in step.
     */
    private var searchSuggestion: MutableList<String>? = emptyList<String>().toMutableList()

    /**
     * Kept on the fragment instance, so a recreated view reselects the same tab in onViewCreated.
     */
    private var currentTab = R.id.allTab
    private var currentSortIndex = 0
    /**
     * search() fetches nothing below this length: "a" is ignored, "ab" triggers a request.
     */
    private val minimumLength = 2
    private var mainActivity: MainActivity? = null

    private var networkBroadcastReceiver = NetworkBroadcastReceiver()
    private var castContext: CastContext? = null
    private var pref: WBDPreferences? = null

    private var presenter: SearchPresenter = SearchPresenter()

    override val mvpContext: Context
        get() = requireContext()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host is some other activity, which turns the offline back-navigation
        // into a no-op.
        mainActivity = context as? MainActivity
    }

    /* Start: Bottom sheet configuration */
    override fun getTheme(): Int {
        return R.style.MaterialBottomSheetStyle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is attached here and detached in onDestroyView, so its callbacks can
        // arrive only while a view exists.
        presenter.attachMvpView(this)
    }

    @SuppressLint("PrivateResource")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {
            @Suppress("RedundantSuppression")
            @SuppressLint("MissingSuperCall")
            override fun onBackPressed() {
                // The first back press empties a non-empty query and drops focus; only a back
                // press on empty text reaches the default handling that closes the sheet.
                if (binding.searchBar.searchInput.text?.isNotEmpty() == true) {
                    binding.searchBar.searchInput.text?.clear()
                    binding.searchBar.searchInput.clearFocus()
                } else {
                    super.onBackPressed()
                }
            }
        }.apply {
            // The sheet cannot be cancelled or closed by tapping outside; maxWidth is set to the
            // full screen width so wide screens are not capped, and non-hideable plus expanded
            // keeps it from being dragged down.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            behavior.maxWidth = Resources.getSystem().displayMetrics.widthPixels
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isHideable = false
        }
    }
    /* End: Bottom sheet configuration */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Exit transitions fall back to the default by returning null; only entering loads the
        // requested animation.
        if (!enter) return null
        val anim = AnimationUtils.loadAnimation(requireActivity(), nextAnim)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        return anim
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            with(searchTabLayout) {
                allTab.isSelected = true
                allTab.setOnClickListener(this@SearchFragment)
                filmTab.setOnClickListener(this@SearchFragment)
                tvTab.setOnClickListener(this@SearchFragment)
            }
            searchSortLabel.setOnClickListener { showSortingBottomSheet() }
            searchBar.searchCancelLabel.setOnClickListener { this@SearchFragment.dismiss() }
            // Forces the content to be at least one screen tall so the expanded sheet covers the
            // whole display.
            fragmentSearch.minimumHeight = Resources.getSystem().displayMetrics.heightPixels
        }

        suggestionsSetup()
        searchBarSetup()

        pref = WBDPreferences.from(activity)

        // A tap opens the title screen and then stores the current text as a recent search; the
        // second handler opens the favorite sheet with the title's id and current favorite state.
        adapter = ListAdapter(Glide.with(this), { title, itemView ->
            title?.let {
                launchTitleActivity(it, itemView)
                saveSearchSuggestion(searchText)
            }
        }, { title, _ ->
            title?.let {
                showBottomSheet(it.id, it.isFavorite)
            }
        })

        binding.recyclerView.apply {
            adapter = this@SearchFragment.adapter
            layoutManager = GridLayoutManager(
                requireContext(), resources.getInteger(R.integer.gridSpanSize)
            ).apply {
                // The span lookup comes from the adapter, so items such as loading rows can take a
                // different width than title cells.
                spanSizeLookup = this@SearchFragment.adapter.getSpanSizeLookup(this)
            }
            this@SearchFragment.adapter.registerAdapterDataObserver(object :
                RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    // While load-more is off, as search() leaves it, inserted items belong to a
                    // fresh first page, so the grid jumps back to the top; with the flag on,
                    // insertions keep the scroll position.
                    if (!presenter.isLoadMoreAllowed) {
                        layoutManager?.scrollToPosition(0)
                    }
                }
            })
            itemAnimator = null
            addItemDecoration(EqualSpaceItemDecoration(8.dpToPx(requireContext())))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    // Starting to drag the results counts as accepting the query: the text is
                    // saved as a suggestion, focus moves to the list and the keyboard closes.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        saveSearchSuggestion(searchText)
                        recyclerView.requestFocus()
                        recyclerView.hideKeyboard()
                    }
                }
            })
            addOnLoadMoreListener(10) {
                searchQuery?.apply {
                    // Requests the next page of the current query; nothing happens before
                    // searchQuery is set.
                    this@SearchFragment.presenter.fetchMoreData(this)
                }
            }
        }

        // Start from a fresh query, resetting the sorting of the previous one
        val query = SearchQuery()
        // These writes go to the query being replaced, or nowhere on the first creation, because
        // the assignment to searchQuery comes after them.
        searchQuery?.sortFieldName = ""
        searchQuery?.sortDirection = ""
        query.title = ""
        searchQuery = query

        // Must follow the assignment above, since the tab writes its madeFor filter into
        // searchQuery and then searches.
        selectTab(currentTab)

        with(binding.searchBar) {
            // An empty argument means a blank search: focus the input and ask for the keyboard
            // once the window is ready. A missing argument or a non-empty one takes the else
            // branch, where setText fires the text watcher, which sets searchText and searches.
            if (arguments?.getString(SEARCH_QUERY)?.isEmpty() == true) {
                searchInput.requestFocus()
                searchInput.post {
                    dialog?.window?.setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    )
                }
            } else {
                searchInput.post {
                    searchInput.setText(
                        arguments?.getString(
                            SEARCH_QUERY
                        )
                    )
                }
            }
        }

        // Favorites are loaded only for a positive user id, so anonymous users skip the request.
        pref?.userId?.takeIf { it > 0 }?.let {
            presenter.fetchFavoriteDataByUserId(it.toLong())
        }
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // Registered on resume and removed in onPause, so the receiver is active only while the
        // fragment is in the foreground and is never left registered.
        requireActivity().registerReceiver(networkBroadcastReceiver, filter)
    }

    override fun onPause() {
        requireActivity().unregisterReceiver(networkBroadcastReceiver)
        super.onPause()
    }

    /**
     * The grid is rebuilt so the span count is read again for the new configuration, and the
     * dialog settings from onCreateDialog are applied again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(
                requireContext(), this@SearchFragment.resources.getInteger(R.integer.gridSpanSize)
            ).apply {
                spanSizeLookup = this@SearchFragment.adapter.getSpanSizeLookup(this)
            }
        }
        (dialog as BottomSheetDialog).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            behavior.maxWidth = Resources.getSystem().displayMetrics.widthPixels
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isHideable = false
        }
    }

    override fun onDestroyView() {
        // Listeners are cleared and the presenter detached before the binding is nulled, so no
        // late scroll or data callback runs against a released view.
        binding.recyclerView.clearOnScrollListeners()
        presenter.detachMvpView()
        uiDisposables.clear()
        _binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base class has finished its own dismissal handling.
        dismissing?.invoke()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setOnDismiss(dismissing: () -> Unit) {
        this.dismissing = dismissing
    }

    inner class NetworkBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            checkConnectivityAndFinishActivity()
        }
    }

    private fun checkConnectivityAndFinishActivity() {
        // Offline handling: with no developer preferences, or when they restrict offline
        // navigation to downloads, the main activity's back dispatcher is triggered to leave the
        // screen.
        if (!requireActivity().isConnected) {
            val offlineSetting = DevPreferences.from(requireContext())
            if (offlineSetting == null || offlineSetting.restrictOfflineNavToDownloads()) {
                mainActivity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    /*
        Start: Override data onCallback section
     */
    override fun onLoadMoreData() {
        // Another page is fetched only while the presenter has more to give and the last item is
        // on screen; otherwise the loading footer is switched off.
        if (!presenter.lastItemFetched && binding.recyclerView.isLastItemVisible() == true) {
            searchQuery?.apply {
                presenter.fetchMoreData(this)
            }
        } else {
            onLoadMore(false)
        }
    }

    override fun onLoadMore(more: Boolean) {
        adapter.loadingMore = more
    }

    override fun onFetchStart() {
        // Each new first-page fetch empties the grid and shows the loading state instead of the
        // footer.
        adapter.clearItems()
        adapter.loadingMore = false
        adapter.loadingStarted()
    }

    override fun onFetchFinish() {
        adapter.loadingFinished()
    }

    override fun onShowSearch(result: SearchResults<BrowseTitle>, isFirstTime: Boolean) {
        with(binding) {
            // The header needs both a positive total and non-blank text: a total of 12 for "bat"
            // formats the header string with 12 and "bat", while a total of 0 hides it.
            if (result.totalCount > 0 && searchText.isNotBlank()) {
                searchTitleHeader.visibility = View.VISIBLE
                searchTitleHeader.text = String.format(
                    getString(StringIds.search_results_header),
                    result.totalCount,
                    searchText
                )
            } else {
                searchTitleHeader.visibility = View.GONE
            }
            // isFirstTime is passed through so the adapter can tell a first page from an appended
            // one.
            adapter.addItems(result.list, isFirstTime)
        }
    }

    override fun onSearchSuggestion(allAutoCompletedList: List<SearchAutoComplete>) {
    }

    override fun onFavoriteList(favoriteIdList: Set<Long>) {
        adapter.addFavoriteList(favoriteIdList)
    }

    override fun onFavoriteAction(assetId: Long, isFavorite: Boolean) {
        // Nothing happens without a stored user id. The non-cancelable loading dialog is closed
        // after 1500 ms regardless of the request's outcome, and only if it is still attached;
        // dismissAllowingStateLoss lets that work after the state was saved.
        WBDPreferences.from(requireActivity())?.userId?.also { userId ->
            presenter.favoriteProvider
                .resolveFavorite(isFavorite, assetId, userId.toLong())

            val dialog = LoadingDialog()
            dialog.isCancelable = false
            dialog.show(childFragmentManager, "")
            Handler(Looper.getMainLooper()).postDelayed({
                if (dialog.isAdded) dialog.dismissAllowingStateLoss()
            }, 1500L)
        }
    }

    override fun onAddTitle(title: Title) {
        adapter.addTitle(title)
    }
    /*
        End: Override data onCallback section
     */

    private fun launchTitleActivity(title: Title, view: View) {
        ViewCompat.getTransitionName(view)
        // The title screen is opened by id alone.
        startActivity(TitleActivity.newIntent(requireContext(), title.id))
    }

    override fun onError(throwable: Throwable) {
        Timber.e(throwable)
    }

    private fun showBottomSheet(assetId: Long, isFavorite: Boolean) {
        FavoriteBottomSheet(requireActivity(), assetId, isFavorite, this).show()
    }

    /*
        Start: Search section
     */

    private fun searchBarSetup() {
        // The search icon is rendered to a bitmap and rescaled to 20 dp square with filtering,
        // then set as the field's start icon.
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_search)?.toBitmap()?.also {
            binding.searchBar.searchLayout.startIconDrawable = BitmapDrawable(
                resources,
                Bitmap.createScaledBitmap(
                    it,
                    20.dpToPx(requireContext()),
                    20.dpToPx(requireContext()),
                    true
                )
            )
        }
        binding.searchBar.searchInput?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    // Need to no change
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Need to no change
                }

                override fun afterTextChanged(s: Editable?) {
                    // Clearing the text puts focus back on the input after 100 ms; going through
                    // _binding keeps that delayed call from failing if the view has been destroyed
                    // meanwhile.
                    if (s == null || s.isEmpty()) {
                        Handler(Looper.getMainLooper()).postDelayed(
                            { _binding?.searchBar?.searchInput?.requestFocus() },
                            100
                        )
                    }
                    // Whitespace is trimmed before assignment, so "  ab " searches for "ab".
                    searchText =
                        s?.toString()?.trim().toString()
                }
            })
            setOnEditorActionListener { view, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    binding.recyclerView.requestFocus()
                    saveSearchSuggestion(
                        view.text?.toString()?.trim().toString().lowercase(Locale.ROOT)
                    )
                    this.hideKeyboard()
                }
                false
            }
        }
    }

    private fun suggestionsSetup() {
        searchListAdapter = SearchSuggestionListAdapter(
            { _, _, _ -> },
            {
                // Picking a suggestion sets the text, which fires the watcher and a search, and
                // then assigns searchText directly, which searches again.
                binding.searchBar.searchInput.apply {
                    hideKeyboard()
                    clearFocus()
                    setText(it)
                    searchText = it
                }
            },
            { _, _ -> },
            { position, suggestion ->
                removeSearchSuggestion(suggestion)
                searchSuggestion?.let { list ->
                    searchListAdapter?.remove(list, position)
                }
            }
        )
        binding.searchSuggestionRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = searchListAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        this@apply.hideKeyboard()
                    }
                }
            })
        }

        val list = getSavedSearchSuggestion().toMutableList()
        searchSuggestion = list
        list?.let {
            // The suggestion list is hidden when nothing was saved; visibility is decided only
            // here, at setup.
            binding.searchSuggestionRecycler.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            searchListAdapter?.addSuggestions(it)
        }
    }

    /**
     * Method to save the search suggestion to shared preference
     */
    private fun saveSearchSuggestion(keyword: String?) {
        if (!keyword.isNullOrEmpty()) {
            val gson = Gson()

            // Moves the keyword to the front without duplicates: with ["joker", "dune"] saved,
            // saving "dune" gives ["dune", "joker"], and a new term is simply prepended. The check
            // reads preferences while the removal acts on the in-memory copy, which the rewrite
            // below keeps identical.
            if (getSavedSearchSuggestion().isNotEmpty()) {
                if (getSavedSearchSuggestion().any { string -> string == keyword }) {
                    searchSuggestion?.remove(keyword)
                }
            }

            searchSuggestion?.add(0, keyword)
            val suggestion = gson.toJson(searchSuggestion)

            WBDPreferences.from(requireActivity())?.searchSuggestions = suggestion
        }
    }

    /**
     * Method to remove the search suggestion from shared preference
     */
    private fun removeSearchSuggestion(keyword: String?) {
        // Removes only the first matching entry; saving never stores a term twice, so that is the
        // only one.
        searchSuggestion?.remove(keyword)
        val gson = Gson()
        val suggestion = gson.toJson(searchSuggestion)
        WBDPreferences.from(requireActivity())?.searchSuggestions = suggestion
    }

    /**
     * Method to fetch the search suggestion from shared preference
     */
    private fun getSavedSearchSuggestion(): List<String> {
        // requireActivity would throw when detached, so a detached fragment sees an empty list.
        if (!isAdded) return emptyList()

        val gson = Gson()
        val json = WBDPreferences.from(requireActivity())?.searchSuggestions
        val listType = object : TypeToken<MutableList<String>>() {}.type
        // Gson returns null for missing or null JSON, which falls back to an empty list.
        return gson.fromJson<List<String>>(json, listType) ?: arrayListOf()
    }
    /*
        End: Search section
     */

    /*
        Start: Tab and filter section
     */

    override fun onClick(v: View?) {
        // Any clicked view id goes to selectTab, which records it as the current tab and searches
        // even when it matches none of the three tabs.
        v?.also { selectTab(it.id) }
    }

    private fun selectTab(viewid: Int) {
        val tabLayout = binding.searchTabLayout
        currentTab = viewid

        // The all tab clears the madeFor filter; the film and TV tabs set fixed madeFor lists, and
        // only when a query exists.
        if (viewid == R.id.allTab) {
            animateIndicator(tabLayout.allTab, tabLayout.allTabText)
            searchQuery?.madeFor = null
            showFilmEnabled = true
            showTvEnabled = true
        } else if (viewid == R.id.filmTab) {
            animateIndicator(tabLayout.filmTab, tabLayout.filmTabText)
            searchQuery?.apply {
                madeFor = arrayListOf(2)
                this@SearchFragment.showFilmEnabled = true
                this@SearchFragment.showTvEnabled = false
            }
        } else if (viewid == R.id.tvTab) {
            animateIndicator(tabLayout.tvTab, tabLayout.tvTabText)
            searchQuery?.apply {
                madeFor = arrayListOf(1, 3, 4)
                this@SearchFragment.showFilmEnabled = false
                this@SearchFragment.showTvEnabled = true
            }
        }
        // Every tab change searches again from the first page with the updated filter.
        search()
    }

    /**
     * Searches the current query again from its first page, once the text has minimumLength
     * characters. Load-more waits for that first page, as after a sort change.
     */
    private fun search() {
        // Load-more is turned off even when the text is too short to fetch.
        presenter.isLoadMoreAllowed = false
        searchQuery?.takeIf { searchText.length >= minimumLength }?.let { presenter.fetchData(it) }
    }

    private fun animateIndicator(buttonView: Button, textView: TextView) {
        val transition = AutoTransition().apply {
            duration = 250
        }

        // The focus indicator's four edges are reattached to the chosen tab, and the delayed
        // transition animates it there over 250 ms.
        val constraintSet = ConstraintSet().apply {
            clone(binding.searchTabLayout.root)

            with(binding.searchTabLayout) {
                connect(focusTab.id, ConstraintSet.START, buttonView.id, ConstraintSet.START)
                connect(focusTab.id, ConstraintSet.TOP, buttonView.id, ConstraintSet.TOP)
                connect(focusTab.id, ConstraintSet.END, buttonView.id, ConstraintSet.END)
                connect(focusTab.id, ConstraintSet.BOTTOM, buttonView.id, ConstraintSet.BOTTOM)
            }
        }

        TransitionManager.beginDelayedTransition(binding.searchTabLayout.root, transition)

        constraintSet.applyTo(binding.searchTabLayout.root)

        // Additional logic to reset other TextView styles for buttons without the focus tab
        binding.searchTabLayout.root.children.filter { it is TextView && it != textView }
            .forEach {
                it as TextView
                it.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_full))
                it.typeface = ResourcesCompat.getFont(requireContext(), com.wb.brainiac.R.font.inter_regular)
            }

        // Apply style to the selected button. The view's own context serves even when the sheet
        // was dismissed within the delay.
        textView.postDelayed({
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.dark_blue_full))
            textView.typeface = ResourcesCompat.getFont(textView.context, com.wb.brainiac.R.font.inter_bold)
        }, 250)
    }
    /*
        End: Tab and filter section
     */

    /*
        Start: Handle sorting section
     */
    private fun showSortingBottomSheet() {
        // Guards against opening two sorting sheets from quick taps; the flag is cleared when the
        // sheet reports its dismissal.
        if (sheetIsVisible) return
        setSheetIsVisible(true)

        // The current index lets the sheet show the active choice.
        SortingBottomSheet.newInstance(currentSortIndex, "search").also {
            it.addListener(this)
            it.setOnDismiss {
                setSheetIsVisible(false)
            }
        }.show(childFragmentManager)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun getSheetIsVisible(): Boolean {
        return sheetIsVisible
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setSheetIsVisible(status: Boolean) {
        sheetIsVisible = status
    }

    override fun handleSortWith(view: View) {
        when (view.id) {
            // Each option records its index, turns load-more off and sets field and direction,
            // which the observers copy into the query: date ascending gives index 2,
            // "titleReleaseDate" and "asc", while relevance uses an empty field with "desc". An
            // unknown view id changes nothing but still searches.
            R.id.sortByRelevance -> {
                currentSortIndex = 0
                presenter.isLoadMoreAllowed = false
                sortFieldName = ""
                sortDirection = "desc"
            }
            R.id.sortByDateDesc -> {
                currentSortIndex = 1
                presenter.isLoadMoreAllowed = false
                sortFieldName = "titleReleaseDate"
                sortDirection = "desc"
            }
            R.id.sortByDateAsc -> {
                currentSortIndex = 2
                presenter.isLoadMoreAllowed = false
                sortFieldName = "titleReleaseDate"
                sortDirection = "asc"
            }
            R.id.sortByTitleDesc -> {
                currentSortIndex = 3
                presenter.isLoadMoreAllowed = false
                sortFieldName = "name"
                sortDirection = "desc"
            }
            R.id.sortByTitleAsc -> {
                currentSortIndex = 4
                presenter.isLoadMoreAllowed = false
                sortFieldName = "name"
                sortDirection = "asc"
            }
        }
        search()
    }
    /*
        End: Handle sorting section
     */

    companion object {

        const val SEARCH_QUERY = "search_query"
        fun newIntent(context: Context): Intent {
            return Intent(context, SearchFragment::class.java)
        }

        /**
         * The query given here is read in onViewCreated: the empty default opens the keyboard on a
         * blank field, while a non-empty value is typed in and searched.
         */
        fun newInstance(query: String = ""): SearchFragment {
            val args = Bundle()

            args.putString(SEARCH_QUERY, query)
            val fragment = SearchFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

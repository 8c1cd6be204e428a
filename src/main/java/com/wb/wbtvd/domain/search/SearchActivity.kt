/*
 * Shows a search screen where the toolbar search field drives a Paginator, which calls back into
 * this activity through SearchResultsView to fill a grid of titles. All query state lives in one
 * SearchQuery object. The observable properties searchText, sortFieldName, sortDirection,
 * showFilmEnabled and showTvEnabled write into it and rerun the search on every assignment, but
 * only once searchQuery has been set at the end of onCreate. Past searches are stored as a JSON
 * string list in AppPreferences and shown in a suggestions panel when the search field is
 * expanded, or edited while the panel is hidden. A side drawer holds sort and film/TV filter rows
 * whose throttled click streams are collected in disposables, and connectivity broadcasts are
 * received only between onResume and onPause.
 */
package com.wb.wbtvd.domain.search

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.a0_2
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.RxView
import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.SearchAutoComplete
import com.wb.brainiac.model.SearchResults
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.request.SearchQuery
import com.wb.wbtvd.domain.title.TitleActivity
import com.wb.wbtvd.view.AutofitGridLayoutManager
import com.wb.wbtvdistribution.R
import component.AppComponent
import dependencies.Dependencies
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.lang.reflect.Type
import kotlin.properties.Delegates
import localization.LocaleWrapper
import menus.SearchMenuHelper
import pg.a_2
import presentation.Paginator
import presentation.ResultListUpdater
import presentation.ResultsAdapter
import presentation.SearchResultsView
import settings.AppPreferences
import settings.Session
import utils.ConnectivityChecker
import utils.GravityHelper
import utils.addTo
import utils.hideKeyboard
import utils.isScrolledToBottom
import utils.onScrolledToBottom
import utils.throttleClicks
import utils.tint
import widgets.DividerDecoration
import widgets.FavoriteController

/**
 * Implements FavoriteController.Listener so the favorite dialog reports back through
 * onFavoriteUpdated, and SearchResultsView so the paginator attached in onCreate can push results,
 * loading state and favorites into this screen.
 */
class SearchActivity : AppCompatActivity(), FavoriteController.Listener, SearchResultsView {
    companion object {
        /**
         * Builds an explicit intent with no extras, because the screen always starts with an empty
         * query.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SearchActivity::class.java)
        }
    }

    /**
     * Assigned inside the callback passed to Dependencies.provide in onCreate, and null until
     * then.
     */
    private var component: AppComponent? = null
    /**
     * Cached in onCreate and read in onResume to decide whether favorites are loaded.
     */
    private var preferences: AppPreferences? = null
    /**
     * Built on first access, which happens in onCreate when the grid gets its adapter. The
     * favorite callback ignores the clicked view and does nothing for a null title.
     */
    private val resultsAdapter by lazy {
        val favoriteCallback: (Title?, View) -> Unit = { title, _ ->
            title?.let {
                // Passes the title's current flag to updateFavorite, which hands it on to
                // FavoriteController.
                updateFavorite(it.id, it.isFavorite)
            }
        }
        ResultsAdapter(
            Glide.with(this),
            ::openTitle,
            favoriteCallback
        )
    }
    /**
     * Assigned in onCreateOptionsMenu, so it is null until the options menu exists.
     */
    private var searchMenuItem: MenuItem? = null
    /**
     * Kept so showResults can make the sort item visible again once results arrive.
     */
    private var sortItem: MenuItem? = null
    private var searchView: SearchView? = null
    /**
     * Null until the end of onCreate. While it is null, the property observers below only repaint
     * icons and never start a search.
     */
    private var searchQuery: SearchQuery? = null
    /**
     * Registered in onResume and unregistered in onPause, so the two calls must stay paired.
     */
    private var connectivityReceiver = ConnectivityReceiver()
    private val disposables = CompositeDisposable()
    /**
     * Attached in onCreate and detached in onDestroy, and every search request from this screen
     * goes through it.
     */
    private val paginator = Paginator()
    /**
     * In-memory copy of the saved suggestions, newest first because addSuggestion inserts at index
     * 0. It is replaced by a fresh ArrayList on each reload so it stays mutable.
     */
    private var suggestions: MutableList<String>? = emptyList<String>().toMutableList()
    private var suggestionAdapter : ResultListUpdater? = null

    /**
     * Fires on every assignment, even of an equal value: each keystroke through onQueryTextChange,
     * a picked suggestion, or the reset on collapse. Each one writes the title and starts a search
     * at once, with no debounce here.
     */
    private var searchText: String by Delegates.observable("") { _, _, newValue ->
        searchQuery?.let {
            it.title = newValue
            paginator.search(it)
        }
    }

    /**
     * Icons are repainted even while searchQuery is null. A sort click assigns sortFieldName and
     * then sortDirection, so each click issues two searches; the first still carries the previous
     * direction.
     */
    private var sortFieldName: String by Delegates.observable("") { _, _, newValue ->
        searchQuery?.let {
            it.sortFieldName = newValue
            paginator.search(it)
        }
        updateSortIcons(sortFieldName, sortDirection, showFilmEnabled, showTvEnabled)
    }

    /**
     * Mirrors sortFieldName: it writes the direction, reruns the search and repaints the icons.
     */
    private var sortDirection: String by Delegates.observable("") { _, _, newValue ->
        searchQuery?.let {
            it.sortDirection = newValue
            paginator.search(it)
        }
        updateSortIcons(sortFieldName, sortDirection, showFilmEnabled, showTvEnabled)
    }

    /**
     * The observer ignores the old and new values and reads both flags, so it combines the toggled
     * flag with the other flag's current value.
     */
    private var showFilmEnabled: Boolean by Delegates.observable(true) { _, _, _ ->
        updateSortIcons(sortFieldName, sortDirection, showFilmEnabled, showTvEnabled)
        // The film and TV flags are written into searchQuery as its made-for codes (film; TV,
        // home video and web), then the search reruns.
        searchQuery?.let {
            // For example, film on and TV off gives only FILM, TV alone gives the other three
            // codes, and both off gives an empty list.
            it.madeFor = mutableListOf<Int>().apply {
                if (showFilmEnabled) add(SearchQuery.MadeFor.FILM)
                if (showTvEnabled) addAll(listOf(SearchQuery.MadeFor.TV, SearchQuery.MadeFor.HOME_VIDEO, SearchQuery.MadeFor.WEB))
            }
            paginator.search(it)
        }
    }

    /**
     * Rebuilds madeFor from both flags exactly as showFilmEnabled does, so the outcome is the same
     * whichever flag changed.
     */
    private var showTvEnabled: Boolean by Delegates.observable(true) { _, _, _ ->
        updateSortIcons(sortFieldName, sortDirection, showFilmEnabled, showTvEnabled)
        searchQuery?.let {
            it.madeFor = mutableListOf<Int>().apply {
                if (showFilmEnabled) add(SearchQuery.MadeFor.FILM)
                if (showTvEnabled) addAll(listOf(SearchQuery.MadeFor.TV, SearchQuery.MadeFor.HOME_VIDEO, SearchQuery.MadeFor.WEB))
            }
            paginator.search(it)
        }
    }

    /**
     * setLoadingMore(false) runs first, so the data observer set up in onCreate treats the coming
     * results as a new list and scrolls to the top. The property assignments then trigger the
     * searches, and finally GravityHelper.slide is called on the drawer layout with Gravity.END
     * and 300 ms.
     */
    private fun onSortDateAscClicked(view: Any?) {
        paginator.setLoadingMore(false)
        sortFieldName = "titleReleaseDate"
        sortDirection = "asc"
        GravityHelper.slide(findViewById<DrawerLayout>(R.id.drawerLayout), Gravity.END, 300L, disposables)
    }

    /**
     * Same steps as onSortDateAscClicked, with a descending direction.
     */
    private fun onSortDateDescClicked(view: Any?) {
        paginator.setLoadingMore(false)
        sortFieldName = "titleReleaseDate"
        sortDirection = "desc"
        GravityHelper.slide(findViewById<DrawerLayout>(R.id.drawerLayout), Gravity.END, 300L, disposables)
    }

    /**
     * Same steps as the date handlers, sorting by name in ascending order.
     */
    private fun onSortNameAscClicked(view: Any?) {
        paginator.setLoadingMore(false)
        sortFieldName = "name"
        sortDirection = "asc"
        GravityHelper.slide(findViewById<DrawerLayout>(R.id.drawerLayout), Gravity.END, 300L, disposables)
    }

    /**
     * Same steps as the date handlers, sorting by name in descending order.
     */
    private fun onSortNameDescClicked(view: Any?) {
        paginator.setLoadingMore(false)
        sortFieldName = "name"
        sortDirection = "desc"
        GravityHelper.slide(findViewById<DrawerLayout>(R.id.drawerLayout), Gravity.END, 300L, disposables)
    }

    /**
     * Toggles the film flag; its observer rebuilds madeFor and reruns the search.
     */
    private fun onShowFilmClicked(view: Any?) {
        paginator.setLoadingMore(false)
        showFilmEnabled = !showFilmEnabled
        GravityHelper.slide(findViewById<DrawerLayout>(R.id.drawerLayout), Gravity.END, 300L, disposables)
    }

    /**
     * Toggles the TV flag, which covers TV, home video and web through the observer.
     */
    private fun onShowTvClicked(view: Any?) {
        paginator.setLoadingMore(false)
        showTvEnabled = !showTvEnabled
        GravityHelper.slide(findViewById<DrawerLayout>(R.id.drawerLayout), Gravity.END, 300L, disposables)
    }

    /**
     * Relevance uses the bracketed field name and an empty direction. updateSortIcons also treats
     * an empty field as relevance, so the initial state shows the relevance icon highlighted.
     */
    private fun onRelevanceClicked(view: Any?) {
        paginator.setLoadingMore(false)
        sortFieldName = "[relevance]"
        sortDirection = ""
        GravityHelper.slide(findViewById<DrawerLayout>(R.id.drawerLayout), Gravity.END, 300L, disposables)
    }

    /**
     * Passes the title id and its current flag to the shared FavoriteController. It then registers
     * this activity as listener, so onFavoriteUpdated is called back, and shows the dialog on this
     * activity's fragment manager.
     */
    private fun updateFavorite(titleId: Long, isFavorite: Boolean) {
        FavoriteController.get().apply {
            setFavorite(titleId, isFavorite)
            attach(this@SearchActivity)
            showDialog(this@SearchActivity.supportFragmentManager)
        }

    }

    /**
     * Tints each drawer icon with the accent color when it matches the current state, and white
     * otherwise. Each sort icon checks its own field and direction pair, so at most one is
     * accented; the film and TV icons are independent. For example, field "name" with direction
     * "asc" accents only sortNameAsc among the sort icons.
     */
    private fun updateSortIcons(sortField: String, sortDirection: String, showFilm: Boolean, showTV: Boolean) {
        findViewById<ImageView>(R.id.relevanceIcon).tint(
            if (sortField == "" || sortField == "[relevance]" ) R.color.wmAccent else R.color.white
        )
        findViewById<ImageView>(R.id.sortDateAscIcon).tint(
            if (sortField == "titleReleaseDate" && sortDirection == "asc") R.color.wmAccent else R.color.white
        )
        findViewById<ImageView>(R.id.sortDateDescIcon).tint(
            if (sortField == "titleReleaseDate" && sortDirection == "desc") R.color.wmAccent else R.color.white
        )
        findViewById<ImageView>(R.id.sortNameAscIcon).tint(
            if (sortField == "name" && sortDirection == "asc") R.color.wmAccent else R.color.white
        )
        findViewById<ImageView>(R.id.sortNameDescIcon).tint(
            if (sortField == "name" && sortDirection == "desc") R.color.wmAccent else R.color.white
        )
        findViewById<ImageView>(R.id.showFilmIcon).tint(
            if (showFilm) R.color.wmAccent else R.color.white
        )
        findViewById<ImageView>(R.id.showTvIcon).tint(
            if (showTV) R.color.wmAccent else R.color.white
        )
    }

    /**
     * Closes the screen when the device is offline. The != false check means a null session, or a
     * null login state, counts as logged in; only an explicit false keeps the screen open.
     */
    private fun finishIfOffline() {
        if (!ConnectivityChecker.isOnline(this)
            && Session.get(this)?.isLoggedIn() != false
        ) {
            finish()
        }
    }

    /**
     * Copies the base context's configuration into the incoming one but restores the incoming
     * uiMode afterwards, so its night-mode bits survive the copy. The result is then wrapped with
     * the saved locale, which may be null.
     */
    override fun applyOverrideConfiguration(configuration: Configuration?) {
        configuration?.apply {
            val currentNightMode = uiMode
            this.setTo(baseContext.resources.configuration)
            uiMode = currentNightMode
        }
        val locale = AppPreferences.get(this)?.locale()
        super.applyOverrideConfiguration(LocaleWrapper.wrap(locale, configuration))
    }

    /**
     * Applies a fresh Configuration right after the base context is attached, before the activity
     * reads any resources, so the saved locale is in effect for inflation.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        applyOverrideConfiguration(Configuration())
    }

    /**
     * Every finish, including the ones from collapsing the search field and from going offline,
     * plays the fade-in and slide-out-to-right transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.fade_in,
            R.anim.slide_out_to_right
        )
    }

    /**
     * The order matters: layout, paginator, toolbar, suggestions, dependencies, drawer listeners,
     * then the grid. searchQuery is assigned last, so no property change during setup starts a
     * search.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        paginator.attach(this)
        setSupportActionBar(this.findViewById<Toolbar>(R.id.toolbar))
        // ResultListUpdater receives four callbacks, and only the second (a picked suggestion) and
        // the fourth (a removed suggestion with its index) act here.
        suggestionAdapter = ResultListUpdater({ _: String -> }, { searchItem ->
            this.findViewById<ConstraintLayout>(R.id.suggestionsLayout)?.visibility = View.GONE
            // The posted lambda reads searchText when it runs 100 ms later, after the assignment
            // below. It then puts that text into the field with submit set to true, which calls
            // onQueryTextSubmit and stores the suggestion again at the front.
            val handler = Handler()
            handler.postDelayed({
                searchView?.setQuery(searchText, true)
            }, 100)
            searchText = searchItem
        }, { _: Int, _: String -> }, { index: Int, searchToRemove: String ->
            //remove suggestion
            removeSuggestion(searchToRemove)
            //update adapter
            suggestions?.let { suggestionAdapter?.removeItem(it, index) }
        })
        // Suggestions are loaded once at startup, and the panel is shown only if the saved list is
        // non-empty.
        this.findViewById<RecyclerView>(R.id.suggestionsList).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = suggestionAdapter
            val newList = loadSuggestions()
            // Copying into an ArrayList gives this activity its own mutable list, independent of
            // whatever list Gson returned.
            suggestions = ArrayList(newList)
            if (suggestions?.isNotEmpty() ?: false) {
                //display suggestions
                findViewById<ConstraintLayout>(R.id.suggestionsLayout).visibility = View.VISIBLE
                suggestionAdapter?.setItems(suggestions!!)
            } else {
                findViewById<ConstraintLayout>(R.id.suggestionsLayout).visibility = View.GONE
            }
        }
        preferences = AppPreferences.get(this)

        Dependencies.provide(this) {
            component = AppComponent.get(this)
        }

        // Must run after setContentView, because it looks up the drawer rows by id.
        bindClickListeners()
        // Paints the drawer for the initial state: an empty field counts as relevance, and both
        // filters start on.
        updateSortIcons(sortFieldName, sortDirection, showFilmEnabled, showTvEnabled)
        val list = this.findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = resultsAdapter
            // The pixel size of searchListItemWidth is handed to AutofitGridLayoutManager.
            val span = resources.getDimensionPixelSize(R.dimen.searchListItemWidth)
            val layoutManager = AutofitGridLayoutManager(context, span).apply {
                g3(resultsAdapter.spanSizeLookup(this))
            }
            this.layoutManager = layoutManager

            resultsAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun d(positionStart: Int, itemCount: Int) {
                    //new results go back to the top unless a further page was appended
                    if (!paginator.isLoadingMore()) {
                        this@apply.layoutManager?.z1(0)
                    }
                }
            })
        }
        list?.itemAnimator = null
        // The same divider dimension is passed for both arguments.
        list?.j(
            DividerDecoration(
                list.resources.getDimensionPixelSize(R.dimen.searchListAdapterDivider),
                list.resources.getDimensionPixelSize(R.dimen.searchListAdapterDivider)
            )
        )

        list?.let {
            // Reaching the bottom asks the paginator to search again with the current query; this
            // does nothing before searchQuery is assigned.
            it.onScrolledToBottom(10) {
                searchQuery?.let { it1 -> paginator.search(it1) }
            }
        }

        //init the search query
        val query = SearchQuery()
        searchQuery?.sortFieldName = ""
        searchQuery?.sortDirection = ""
        // The fresh query starts with an empty title, and assigning it on the next line lets later
        // property changes reach it.
        query.title = ""
        searchQuery = query

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)

        menu.apply {
            SearchMenuHelper.apply(applicationContext, menu)
            //handle search menu actions
            searchMenuItem = findItem(R.id.actionSearch)
            searchMenuItem?.apply {
                searchView = actionView as SearchView
                searchView?.apply {
                    queryHint = this@SearchActivity.resources.getString(R.string.search_hint)
                }
                // The search field opens with the screen. The expand listener is set further down,
                // so this first expansion does not trigger its suggestion reload; the reload in
                // onCreate covers it.
                searchMenuItem?.expandActionView()
                searchView?.apply {
                    setOnQueryTextListener(object: SearchView.OnQueryTextListener {
                        override fun onQueryTextSubmit(query: String?): Boolean {
                            // Submitting stores the trimmed, lowercased text as a suggestion and
                            // hides the panel. It starts no search itself, because
                            // onQueryTextChange has already updated searchText.
                            addSuggestion(query?.trim()?.lowercase() ?: "null")
                            this@SearchActivity.findViewById<ConstraintLayout>(R.id.suggestionsLayout).visibility = View.GONE

                            hideKeyboard()
                            return true
                        }
                        override fun onQueryTextChange(newText: String?): Boolean {
                            // Every edit assigns searchText, so a search runs per keystroke.
                            searchText = newText?.trim() ?: "null"

                            // Suggestions are re-read only while the panel is hidden, so typing
                            // with the panel open does not reload them. Returning false leaves
                            // SearchView's default handling in place.
                            if(this@SearchActivity.findViewById<ConstraintLayout>(R.id.suggestionsLayout).visibility != View.VISIBLE) {
                                //reload suggestions
                                suggestions?.clear()
                                val newList = loadSuggestions()
                                suggestions = ArrayList(newList)

                                if (suggestions?.isNotEmpty() ?: false) {
                                    //display suggestions
                                    this@SearchActivity.findViewById<ConstraintLayout>(R.id.suggestionsLayout).visibility = View.VISIBLE
                                    suggestionAdapter?.setItems(suggestions!!)
                                }
                                else {
                                    this@SearchActivity.findViewById<ConstraintLayout>(R.id.suggestionsLayout).visibility = View.GONE
                                }
                            }
                            return false
                        }
                    })

                    // Returning true overrides SearchView's default close behaviour, so closing
                    // only hides the panel.
                    setOnCloseListener {
                        this@SearchActivity.findViewById<ConstraintLayout>(R.id.suggestionsLayout).visibility = View.GONE
                        return@setOnCloseListener true
                    }
                }
                // Expanding the field again reloads the saved suggestions and shows the panel only
                // when there are any.
                searchMenuItem?.setOnActionExpandListener(object: MenuItem.OnActionExpandListener {
                    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                        //reload suggestions
                        suggestions?.clear()
                        val newList = loadSuggestions()
                        suggestions = ArrayList(newList)

                        if (suggestions?.isNotEmpty() ?: false) {
                            //display suggestions
                            findViewById<ConstraintLayout>(R.id.suggestionsLayout).visibility = View.VISIBLE
                            suggestionAdapter?.setItems(suggestions!!)
                        } else {
                            findViewById<ConstraintLayout>(R.id.suggestionsLayout).visibility = View.GONE
                        }

                        return true
                    }

                    // Collapsing clears the grid and resets searchText, which runs one more search
                    // with an empty title, and then finishes the activity. Collapsing the field
                    // therefore closes this screen.
                    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                        //hide suggestions
                        findViewById<ConstraintLayout>(R.id.suggestionsLayout).visibility = View.GONE
                        findViewById<TextView>(R.id.resultsCount).visibility = View.GONE

                        //clear the results
                        findViewById<RecyclerView>(R.id.recyclerView)?.removeAllViews()
                        resultsAdapter.clear()
                        searchText = ""
                        finish()
                        return true
                    }
                })
            }

            //handle sort action
            val sortMenuItem = findItem(R.id.actionSort)
            // The sort item and the drawer stay hidden and locked until there are results; this
            // check runs only when the menu is created.
            sortItem = sortMenuItem
            // This check runs only when the menu is created. showResults shows the sort item again
            // and unlocks the drawer once results arrive.
            if (paginator.isSortable()) {
                //disable sort menu icon
                if (!resultsAdapter.hasItems() ) {
                    sortMenuItem.setVisible(false)
                    val drawerLayout = findViewById<DrawerLayout>(R.id.drawerLayout)
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                }
            }

        }

        return true
    }

    override fun onDestroy() {
        findViewById<RecyclerView>(R.id.recyclerView).F()
        // Detaching stops the paginator from calling back into this destroyed view.
        paginator.detach()
        disposables.e()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's home button behaves like the back button.
                onBackPressed()
            }
            R.id.actionSort -> {
                //slide drawer
                val layout = findViewById<DrawerLayout>(R.id.drawerLayout)
                layout.U(8388613)
            }
            // Returns true without action, because expansion is handled by the expand listener.
            R.id.actionSearch -> {
                //handled in search menu on expand
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    override fun onPause() {
        unregisterReceiver(connectivityReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Registered on every resume to pair with the unregister call in onPause; each broadcast
        // rechecks connectivity.
        registerReceiver(
            connectivityReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        preferences?.apply {
            val currentUserId = userId
            // Favorites are loaded only for a positive user id, and again on each resume,
            // including a return from TitleActivity.
            if (currentUserId > 0) {
                paginator.loadFavorites(currentUserId)
            }
        }
    }

    override fun onAutoCompleteResults(allAutoCompletedList: MutableList<SearchAutoComplete>) {
        //autocomplete results are not shown on this screen
    }

    /**
     * Only toggles the visibility of the results count; the count text is not set here. append is
     * passed through to the adapter to choose between adding and replacing. Once items exist, the
     * sort item is shown and the drawer is unlocked, and nothing here hides them again.
     */
    override fun showResults(
        result: SearchResults<BrowseTitle>,
        append: Boolean
    ) {
        if (result.totalCount > 0) {
            this.findViewById<TextView>(R.id.resultsCount).visibility = View.VISIBLE
        } else {
            this.findViewById<TextView>(R.id.resultsCount).visibility = View.GONE
        }

        resultsAdapter.addItems(result.list, append)
        if (paginator.isSortable() && resultsAdapter.hasItems()) {
            sortItem?.setVisible(true)
            findViewById<DrawerLayout>(R.id.drawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
    }

    /**
     * Empties the adapter, turns off its loading indicator and shows the empty state, in that
     * order.
     */
    override fun clearResults() {

        resultsAdapter.clear()
        resultsAdapter.setLoading(false)
        resultsAdapter.showEmptyState()
    }

    /**
     * Delegates entirely to the adapter's own reset.
     */
    override fun resetResults() {
        resultsAdapter.reset()
    }

    /**
     * For example, a short first page that does not fill the screen leaves the list at the bottom,
     * so pages keep loading until the list overflows or the last page arrives. Only then is the
     * loading indicator turned off.
     */
    override fun onPageLoaded() {
        //keep loading while more pages exist and the list is still scrolled to the bottom
        if (!paginator.isLastPage()) {
            val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
            if (recyclerView.isScrolledToBottom() == true) {
                searchQuery?.let { paginator.search(it) }
                return
            }
        }
        setLoading(false)
    }

    override fun setLoading(loading: Boolean) {
        resultsAdapter.setLoading(loading)
    }

    override fun updateFavorites(favoriteIdList: Set<Long>) {
        resultsAdapter.setFavorites(favoriteIdList)
    }

    override fun updateTitle(title: Title) {
        resultsAdapter.updateTitle(title)
    }

    /**
     * Does nothing when preferences are unavailable. Otherwise the change is sent to the
     * repository with the user id as a Long. The progress dialog closes after a fixed 3.5 seconds,
     * whether or not the request has finished.
     */
    override fun onFavoriteUpdated(titleId: Long, isFavorite: Boolean) {
        AppPreferences.get(this)?.userId?.let { userId ->
            paginator.favoriteRepository.setFavorite(isFavorite, titleId, userId.toLong())
            //show to the user the favorite progress dialog
            val progressDialog = ProgressDialog.show(
                this@SearchActivity,
                "",
                getString(R.string.loadingPleaseWait)
            )
            progressDialog?.show()
            //dismiss the dialog after a fixed delay
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                progressDialog?.dismiss()
            }, 3500)
        }

    }

    /**
     * Each drawer row gets a throttled click stream delivered on the main thread. Errors go to the
     * second lambda with a message naming the row, and every subscription is added to disposables.
     */
    private fun bindClickListeners() {
        //Sorting listeners
        RxView.clicks(findViewById<LinearLayout>(R.id.sortDateAsc))
            .throttleClicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onSortDateAscClicked(it)
                },
                {
                    a_2.a.s(it, "Failed to sort Search by Date ASC")
                }
            )
            .addTo(disposables)
        RxView.clicks(findViewById<LinearLayout>(R.id.sortDateDesc))
            .throttleClicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onSortDateDescClicked(it)
                },
                {
                    a_2.a.s(it, "Failed to sort Search by Date DESC")
                }
            )
            .addTo(disposables)
        RxView.clicks(findViewById<LinearLayout>(R.id.sortNameAsc))
            .throttleClicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onSortNameAscClicked(it)
                },
                {
                    a_2.a.s(it, "Failed to sort Search by NAME ASC")
                }
            )
            .addTo(disposables)
        RxView.clicks(findViewById<LinearLayout>(R.id.sortNameDesc))
            .throttleClicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onSortNameDescClicked(it)
                },
                {
                    a_2.a.s(it, "Failed to sort Search by NAME DESC")
                }
            )
            .addTo(disposables)
        RxView.clicks(findViewById<LinearLayout>(R.id.showFilm))
            .throttleClicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onShowFilmClicked(it)
                },
                {
                    a_2.a.s(it, "Failed to change Film filter in Search")
                }
            )
            .addTo(disposables)
        RxView.clicks(findViewById<LinearLayout>(R.id.showTv))
            .throttleClicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onShowTvClicked(it)
                },
                {
                    a_2.a.s(it, "Failed to change TV filter in Search")
                }
            )
            .addTo(disposables)
        RxView.clicks(findViewById<LinearLayout>(R.id.relevance))
            .throttleClicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onRelevanceClicked(it)
                },
                {
                    a_2.a.s(it, "Failed to sort Search by relevance")
                }
            )
            .addTo(disposables)
    }

    /**
     * Null titles are ignored. Otherwise TitleActivity opens with the title's id.
     */
    private fun openTitle(title: Title?, view: View) {
        title?.let {
            a0_2.K(view)
            startActivity(TitleActivity.createIntent(this, it.id))
        }
    }

    /**
     * Gson returns null for missing or null JSON, which becomes an empty list, so callers always
     * get a non-null list.
     */
    private fun loadSuggestions(): List<String> {
        var returnValue : List<String>?
        val gson = Gson()
        val vString = AppPreferences.get(this)?.getSuggestionsJson()
        val type: Type = object : TypeToken<ArrayList<String?>?>() {}.type
        returnValue = gson.fromJson<List<String>>(vString, type)
        if (returnValue == null) {
            returnValue = ArrayList()
        }
        return returnValue
    }

    /**
     * Removes the first equal entry and writes the whole list back; this runs before the adapter
     * removes the row at the given index.
     */
    private fun removeSuggestion(searchToRemove:String) {
        suggestions?.remove(searchToRemove)
        val gson = Gson()
        val json = gson.toJson(suggestions)
        AppPreferences.get(this)?.setSuggestionsJson(json)
    }

    /**
     * A repeated search is moved to the front instead of being duplicated; for example ["b","a"]
     * plus "a" becomes ["a","b"]. The membership check reads the stored list, but the removal and
     * insertion act on the in-memory list, which is then saved.
     */
    private fun addSuggestion(search: String?) {
        val gson = Gson()
        val vString = loadSuggestions()
        if(vString.contains(search))
            suggestions?.remove(search)
        if (search != null)
            suggestions?.add(0, search)
        val json = gson.toJson(suggestions) //Java object to JSON string
        AppPreferences.get(this)?.setSuggestionsJson(json)
    }

    /**
     * Declared inner so it can call finishIfOffline on the activity. Every connectivity broadcast
     * triggers the check.
     */
    inner class ConnectivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finishIfOffline()
        }
    }


}

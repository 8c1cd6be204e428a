/*
 * Shows a paged grid of titles found by a search query taken from the intent. fetchData asks for
 * PAGE_SIZE titles at a time through the title web service and adds them to the adapter, then
 * fetchTitles fills in each title's details, one request at a time. Sorting rewrites the query's
 * sort fields, drops pending requests and starts over from a placeholder list. Favorites are
 * reloaded on every resume and passed to the adapter. All requests share one CompositeDisposable,
 * which is disposed in onDestroy.
 */
package com.wb.wbtvd.domain.main.viewAll

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.resources.StringIds
import com.bumptech.glide.Glide
import com.wb.brainiac.api.TitleApi
import com.wb.brainiac.api.TitleWebApi
import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.request.SearchQuery
import com.wb.brainiac.model.request.searchWBTVDTitles
import com.wb.wbtvd.R
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.databinding.ActivityViewallBinding
import com.wb.wbtvd.domain.title.TitleActivity
import com.wb.wbtvd.extension.addOnBottomReachedListener
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.preferences.WBDPreferences
import com.wb.wbtvd.utils.FavoriteListProvider
import com.wb.wbtvd.view.FavoriteBottomSheet
import com.wb.wbtvd.view.SortingBottomSheet
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * "View all" grid of one home or tab row: the titles its summary link (a title search query)
 * names, page by page, sortable by date or name; a tap opens a title, a long press offers the
 * favorite choice.
 */
class ViewAllActivity : AppCompatActivity(), SortingBottomSheet.Callback, FavoriteBottomSheet.Callback {

    private lateinit var binding: ActivityViewallBinding
    private lateinit var adapter: ListAdapter
    private val disposables = CompositeDisposable()
    /**
     * The lambda reads adapter only when favorites arrive, so it needs onCreate to have set
     * adapter first. onResume always follows onCreate, so this order holds.
     */
    private val favoriteProvider = FavoriteListProvider(disposables, { }, { adapter.setFavorites(it) })

    /**
     * Changed in place: the offset, size and sort fields are written into it before each request.
     */
    private var searchQuery: SearchQuery? = null
    private var listName = ""
    private var totalCount = 0
    private var currentSortIndex = 0
    /**
     * loading blocks a second load-more while one is running, and lastItemFetched stops load-more
     * after the last page. A fresh load ignores both.
     */
    private var loading = false
    private var lastItemFetched = false

    private fun titleServiceOnline(): TitleApi =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(TitleApi::class.java)

    private fun titleWebServiceOnline(): TitleWebApi =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(TitleWebApi::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        listName = intent.getStringExtra(ARG_TITLE).orEmpty()
        binding.toolbar.title = listName
        binding.toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
        binding.toolbar.setNavigationOnClickListener { finish() }

        adapter = ListAdapter(
            Glide.with(this),
            { browseTitle -> startActivity(TitleActivity.newIntent(this, browseTitle.id)) },
            { browseTitle -> FavoriteBottomSheet(this, browseTitle.id, browseTitle.isFavorite, this).show() }
        )
        binding.recyclerView.apply {
            adapter = this@ViewAllActivity.adapter
            layoutManager = GridLayoutManager(context, resources.getInteger(R.integer.gridSpanSize)).also {
                it.spanSizeLookup = this@ViewAllActivity.adapter.getSpanSizeLookup(it)
            }
            // Reaching the bottom asks for the next page. fetchData ignores the request while a
            // page is loading or after the last page.
            addOnBottomReachedListener { fetchData(loadMore = true) }
        }
        binding.sortLabel.setOnClickListener {
            SortingBottomSheet.newInstance(currentSortIndex, "view_all").apply {
                addListener(this@ViewAllActivity)
            }.show(supportFragmentManager)
        }

        // %20 is turned back into spaces before parsing. If the query ends up null, fetchData does
        // nothing and the placeholders stay.
        searchQuery = SearchQuery.fromUrlQuery(intent.getStringExtra(ARG_SEARCH_QUERY)?.replace("%20", " "))
        adapter.generateNewList(placeholder = true)
        fetchData(loadMore = false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, the first one included, so the grid's favorite marks follow
        // changes made on other screens.
        WBDPreferences.from(this)?.let { favoriteProvider.fetchDataByUserId(it.userId) }
    }

    override fun onDestroy() {
        // The container is disposed rather than cleared, so any request added later is disposed at
        // once.
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * A fresh load starts at the first page; a load-more asks for the next one, unless the last
     * page came already or a request is on its way.
     */
    private fun fetchData(loadMore: Boolean) {
        val query = searchQuery ?: return
        if (loadMore && (loading || lastItemFetched)) return
        // Offsets step by PAGE_SIZE: 0 for a fresh load, then 50, 100 and so on. With a totalCount
        // of 120, the page at offset 100 returns 20 items; 100 + 20 >= 120, so lastItemFetched
        // becomes true.
        query.offset = if (loadMore) (query.offset ?: 0) + PAGE_SIZE else 0
        query.size = PAGE_SIZE
        loading = true
        // The load-more indicator appears only for a next page; a fresh load shows placeholders
        // instead.
        if (loadMore) adapter.showLoadMoreIndicator(true)
        titleWebServiceOnline().searchWBTVDTitles(query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ results ->
                loading = false
                totalCount = results.totalCount
                // An empty page also ends paging, even when totalCount claims there are more
                // titles.
                lastItemFetched = query.offset!! + results.list.size >= results.totalCount || results.list.isEmpty()
                adapter.addItems(results.list)
                // Only after a next page: after a first page the grid may still show the rows from
                // before its placeholders, and they would be shown again.
                if (lastItemFetched && loadMore) adapter.showLoadMoreIndicator(false)
                showCount()
                // Details are asked for this page's titles only.
                fetchTitles(results.list)
            }, { error ->
                loading = false
                // A failed next page moves the offset back, so the next bottom-reached asks for
                // the same page again.
                if (loadMore) query.offset = query.offset!! - PAGE_SIZE
                Timber.w(error, "Failed to fetch View all titles")
            })
            .addTo(disposables)
    }

    /**
     * The titles' images and details, one request a title.
     */
    private fun fetchTitles(browseTitles: List<BrowseTitle>) {
        // concatMapMaybe fetches one title at a time in list order. onErrorComplete turns a failed
        // title into nothing, so the remaining titles are still fetched.
        Observable.fromIterable(browseTitles)
            .concatMapMaybe { browseTitle ->
                titleServiceOnline().getTitleByTitleId(browseTitle.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { title -> adapter.updateItemInfo(browseTitle, title) }
                    .toMaybe()
                    .doOnError { error -> Timber.w(error, "Failed to fetch a View all title") }
                    .onErrorComplete()
            }
            .subscribe({ }, { error -> Timber.w(error, "Failed to fetch a View all title") })
            .addTo(disposables)
    }

    private fun showCount() {
        binding.titleCount.visibility = View.VISIBLE
        // The text is formatted with the count first, then the list name.
        binding.titleCount.text = getString(StringIds.viewAllTitleFormat, totalCount.toString(), listName)
    }

    override fun handleSortWith(view: View) {
        val query = searchQuery ?: return
        // Each option gives the index shown again in the sort sheet, a field and a direction. Any
        // other view, which is the default, sorts by release date descending with index 0.
        val (index, field, direction) = when (view.id) {
            R.id.sortByDateAsc -> Triple(1, "titleReleaseDate", "asc")
            R.id.sortByTitleAsc -> Triple(2, "name", "asc")
            R.id.sortByTitleDesc -> Triple(3, "name", "desc")
            else -> Triple(0, "titleReleaseDate", "desc")
        }
        currentSortIndex = index
        query.sortFieldName = field
        query.sortDirection = direction
        // The container is cleared, not disposed: pending page, detail and favorites requests are
        // dropped, but it can still take new ones.
        disposables.clear()
        // Reset so the new order can page again; fetchData sets the offset back to 0.
        lastItemFetched = false
        adapter.generateNewList(placeholder = true)
        fetchData(loadMore = false)
    }

    override fun onFavoriteAction(assetId: Long, isFavorite: Boolean) {
        // Nothing happens when the preferences can't be had. adapter.updateFavorite is called
        // right after resolveFavorite, not from its result.
        WBDPreferences.from(this)?.let {
            favoriteProvider.resolveFavorite(isFavorite, assetId, it.userId)
            adapter.updateFavorite(assetId)
        }
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_SEARCH_QUERY = "searchQuery"
        private const val PAGE_SIZE = 50

        /**
         * The title is shown on the toolbar and in the count text. searchQuery must be a URL query
         * string that SearchQuery.fromUrlQuery can parse.
         */
        fun newIntent(context: Context, title: String, searchQuery: String): Intent =
            Intent(context, ViewAllActivity::class.java)
                .putExtra(ARG_TITLE, title)
                .putExtra(ARG_SEARCH_QUERY, searchQuery)
    }
}

/*
 * Shows a paged, sortable grid of titles for one search query on a TV screen and lets the user
 * open a title or toggle it as a favorite. initUI builds the child TVViewAllDataFragment, turns
 * the searchQuery argument into a SearchQuery and starts the first fetch. fetchData sets paging
 * and sort fields on that shared query, runs the network search (whose filtered results go into
 * the data fragment) and then loads each title one by one to add titles and thumbnails. The sort
 * dialog callbacks change sortFieldName or sortDirection, whose observers restart the fetch from
 * offset 0. Grid selection events drive load-more paging, focus moves to the sort button and
 * favorite dialogs.
 */
package com.wb.wbtvd.tvdomain.viewall

import app.resources.StringIds

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.widget.Button

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding

import com.wb.brainiac.api.TitleApi
import com.wb.brainiac.api.TitleWebApi
import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.SearchResults
import com.wb.brainiac.model.common.TitleCategoryEnum
import com.wb.brainiac.model.request.SearchQuery
import com.wb.brainiac.model.request.searchWBTVDTitles
import com.wb.player.view.LoadingDialog
import com.wb.view.MessageDialog
import com.wb.wbtvd.R
import com.wb.wbtvd.app.AbstractFragment
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.databinding.FragmentTvViewallBinding
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.preferences.WBDPreferences
import com.wb.wbtvd.tvdomain.title.TVTitleActivity
import com.wb.wbtvd.utils.FavoriteListProvider
import com.wb.wbtvd.view.TvSortDialog

import timber.log.Timber

import kotlin.properties.Delegates

class TVViewAllMainFragment : AbstractFragment<TVViewAllMainFragment.Callback>(), TvSortDialog.Callback {

    //region Disposable

    private val uiDisposables = CompositeDisposable()
    /**
     * Holds only search and title-loading subscriptions, so a fresh (non-load-more) fetch can drop
     * every in-flight request of the previous query without touching favorite subscriptions.
     */
    private val dataDisposables = CompositeDisposable()

    //endregion

    var dialog: AlertDialog? = null
    /**
     * Built and attached in initUI; until then every call through it is skipped by the safe calls.
     */
    var tvViewAllDataFragment : TVViewAllDataFragment? = null
    var fManager: FragmentManager? = null
    /**
     * Used for the single transaction in initUI and not reused afterwards.
     */
    var fragmentTrasition: FragmentTransaction? = null

    //region Favorites

    var favoriteProvider = FavoriteListProvider(
        compositeDisposable = uiDisposables,
        onFavoriteAdded = {},
        onFavoriteList = ::onFavoriteList
    )

    /**
     * Stays null until onCreate; favorite actions and favorite refreshes need it and are skipped
     * while it is null.
     */
    private var pref: WBDPreferences? = null

    //endregion

    var searchQuery: SearchQuery? = null
    /**
     * Assigning a different value restarts the search from offset 0 when a query exists; assigning
     * the same value does nothing.
     */
    private var sortFieldName: String by Delegates.observable("titleReleaseDate") { _, old, new -> if (old != new) searchQuery?.let { fetchData(it, false) } }
    private var sortDirection: String by Delegates.observable("desc") { _, old, new -> if (old != new) searchQuery?.let { fetchData(it, false) } }
    /**
     * True while a search request is pending, so selection events don't start a second load-more
     * on top of it.
     */
    private var isLoading = false
    /**
     * Once true, selection events stop asking for more pages until a new fetch resets it from the
     * next response.
     */
    private var lastItemFetched = false
    private val pageSize = 50
    private var zoomOutAnimation: Animation? = null
    private var zoomInAnimation: Animation? = null
    /**
     * Last selected grid position, written by the data fragment's selection callback and read by
     * onKeyUpPress.
     */
    private var itemPosition = 0

    //region Sort

    override fun onSortByRelevance() {
        // Each setter may trigger its own fetch; the second one clears dataDisposables, so only
        // the fetch with both new values survives.
        sortFieldName = "[relevance]"
        sortDirection = ""
        binding.sortDrawerOpen.text = getString(StringIds.sortByRelevance)
        this.dialog?.dismiss()
    }

    override fun onSortByNewest() {
        sortFieldName = "titleReleaseDate"
        sortDirection = "desc"
        binding.sortDrawerOpen.text = getString(StringIds.sortByNewest)
        this.dialog?.dismiss()
    }

    override fun onSortByOldest() {
        sortFieldName = "titleReleaseDate"
        sortDirection = "asc"
        binding.sortDrawerOpen.text = getString(StringIds.sortByOldest)
        this.dialog?.dismiss()
    }

    override fun onSortByAtoZ() {
        sortFieldName = "name"
        sortDirection = "asc"
        binding.sortDrawerOpen.text = getString(StringIds.sortByAtoZ)
        this.dialog?.dismiss()
    }

    override fun onSortByZtoA() {
        sortFieldName = "name"
        sortDirection = "desc"
        binding.sortDrawerOpen.text = getString(StringIds.sortByZtoA)
        this.dialog?.dismiss()
    }

    //endregion

    private val binding: FragmentTvViewallBinding get() = _binding as FragmentTvViewallBinding

    /**
     * loadMore true moves the offset forward by one page and shows the paging spinner; false
     * resets to offset 0, clears the grid and cancels earlier data requests.
     */
    fun fetchData(searchQuery: SearchQuery, loadMore: Boolean) {
        if(loadMore) {
            tvViewAllDataFragment?.items?.clear()
            binding.pagingLoadingView.visibility = View.VISIBLE
        }
        else {
            tvViewAllDataFragment?.clearData()
            dataDisposables.clear()
            binding.shimmerViewContainerViewall.visibility = View.VISIBLE
        }

        // A null offset counts as 0, so a first load-more asks for offset 50 and the next for 100;
        // a fresh fetch always starts at 0.
        searchQuery.offset = if (loadMore) searchQuery.offset.let { it ?: 0 } + pageSize else 0
        searchQuery.size = pageSize
        searchQuery.sortFieldName = sortFieldName
        searchQuery.sortDirection = sortDirection

        isLoading = true
        // Items are already added by showSearchOnline's doOnSuccess, which runs before this
        // subscriber, so displayData and displayMoreData see the new page.
        showSearchOnline(searchQuery)
            .subscribe(
                { webSearchResults ->
                    // Paging ends once every returned id is -1 (or nothing came back)
                    lastItemFetched = webSearchResults.list.all { it.id == -1L }
                    if(loadMore) {
                        binding.pagingLoadingView.visibility = View.GONE
                        tvViewAllDataFragment?.displayMoreData()
                    }
                    else {
                        binding.shimmerViewContainerViewall.visibility = View.GONE
                        tvViewAllDataFragment?.displayData()
                    }
                    binding.viewAllPageTitle.text = getTitle()
                    isLoading  = false
                    Timber.d("Successfully fetched ${webSearchResults.size} Search Results")
                    // Each result is fetched as a full title on the io scheduler; flatMap runs
                    // these requests concurrently, so titles may be added out of result order.
                    Observable.fromIterable(webSearchResults.list)
                        .flatMap { webTitle ->
                            titleServiceOnline().getTitleByTitleId(webTitle.id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSuccess { title ->
                                    tvViewAllDataFragment?.addTitle(title)
                                    // A title without a portrait thumbnail URL is still added;
                                    // only the thumbnail notification is skipped.
                                    tvViewAllDataFragment?.notifyThumbnailAdded(webTitle, title.defaultImagePortraitThumbnailUrl ?: return@doOnSuccess)
                                }
                                .toObservable()
                        }
                        .subscribe(
                            {
                                Timber.d("Added thumbnail for ${it.id}")
                            },
                            {
                                Timber.w(it, "Failed to add a thumbnail")
                            }
                        )
                        .addTo(dataDisposables)
                },
                { throwable ->
                    Timber.w(throwable, "Failed to fetch Search Results")
                    // Undoing the step keeps the offset on the last page that loaded, e.g. 100
                    // falls back to 50.
                    if(loadMore) {
                        binding.pagingLoadingView.visibility = View.GONE
                        // The next load-more asks for the failed page again.
                        searchQuery.offset = searchQuery.offset?.minus(pageSize)
                    } else binding.shimmerViewContainerViewall.visibility = View.GONE
                    isLoading = false
                }
            )
            .addTo(dataDisposables)
    }

    private fun showFavoriteDialog(assetId: Long, isFavorite: Boolean) {
        val messageResource = if (isFavorite) StringIds.removeFavoriteMessage else StringIds.addFavoriteMessage
        // The left button confirms and the right one cancels; cancel has no action of its own.
        MessageDialog.Builder(requireContext())
            .message(messageResource)
            .setLeftText(StringIds.favoriteDialogConfirm)
            .setRightText(StringIds.favoriteDialogCancel)
            .build()
            .setLeftAction {
                pref?.let {
                    favoriteProvider.resolveFavorite(isFavorite, assetId, it.userId)
                    // The non-cancelable loading dialog closes after a fixed 1500 ms on the main
                    // thread, whatever the favorite request's outcome.
                    val loadingDialog = LoadingDialog()
                    loadingDialog.isCancelable = false
                    loadingDialog.show(childFragmentManager, "")
                    Handler(Looper.getMainLooper()).postDelayed( {
                        loadingDialog.dismiss()
                    }, 1500)
                }
            }
            .show(childFragmentManager, "")
    }

    /**
     * Сделал для обеспечения правильной фильтрации SearchResults
     */
    val SEARCH_CATEGORIES = listOf(
        TitleCategoryEnum.THEATRICAL_FEATURES.serializedValue,
        TitleCategoryEnum.ANIMATED_FEATURES.serializedValue,
        TitleCategoryEnum.MADE_FOR_VIDEO_FEATURES.serializedValue,
        TitleCategoryEnum.CARTOONS.serializedValue,
        TitleCategoryEnum.MINI_SERIES.serializedValue,
        TitleCategoryEnum.CABLE.serializedValue,
        TitleCategoryEnum.PAY_TV.serializedValue,
        TitleCategoryEnum.SPECIALS.serializedValue,
        TitleCategoryEnum.ANIMATED_SPECIALS.serializedValue,
        TitleCategoryEnum.COMEDY_SPECIALS.serializedValue,
        TitleCategoryEnum.MUSIC_SPECIALS.serializedValue,
        TitleCategoryEnum.SPORTS.serializedValue,
        TitleCategoryEnum.DOCUMENTARIES.serializedValue,
        TitleCategoryEnum.SHORT_PROGRAMS.serializedValue,
        TitleCategoryEnum.MAKING_OF.serializedValue,
        TitleCategoryEnum.EPISODE.serializedValue,
        TitleCategoryEnum.SERIES_HALF_HOUR.serializedValue,
        TitleCategoryEnum.SERIES_ONE_HOUR.serializedValue,
        TitleCategoryEnum.TALK_SHOW.serializedValue,
        TitleCategoryEnum.ANIMATED_SERIES.serializedValue,
        TitleCategoryEnum.FORMAT_RIGHTS.serializedValue,
        TitleCategoryEnum.REALITY.serializedValue,
        TitleCategoryEnum.DIRECT_TO_VIDEO.serializedValue,
        TitleCategoryEnum.ANIMATION.serializedValue,
        TitleCategoryEnum.EVENT.serializedValue,
        TitleCategoryEnum.OTHER_PRODUCTS.serializedValue,
        TitleCategoryEnum.SEGMENT.serializedValue,
        TitleCategoryEnum.PROGRAMMING_PACKAGE.serializedValue,
        TitleCategoryEnum.HBO_FILMS.serializedValue,
        TitleCategoryEnum.HBO_DOCUMENTARY_FILMS.serializedValue,
        TitleCategoryEnum.LIMITED_SERIES.serializedValue,
        TitleCategoryEnum.DOCUSERIES.serializedValue,
        TitleCategoryEnum.HBO_MAX_RELEASES.serializedValue,
    )


    /**
     * Results are filtered to SEARCH_CATEGORIES on the main thread and handed to the data fragment
     * as a new ArrayList; titles in any other category are dropped before display.
     */
    private fun showSearchOnline(searchQuery: SearchQuery): Single<SearchResults<BrowseTitle>> {
        return titleWebServiceOnline()
            .searchWBTVDTitles(searchQuery)
            .doOnError { Timber.d(it, "Failed to fetch Search Results from NETWORK") }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { result ->
                val filteredList = result.list.filter { SEARCH_CATEGORIES.contains(it.category) }
                tvViewAllDataFragment?.addItems(ArrayList(filteredList))
            }
            .doOnError { Timber.d(it, "Failed to fetch Title for Search Result from NETWORK") }
    }

    //region Brainiac

    fun titleServiceOnline(): TitleApi {
        // Builds a new TitleApi from the application's authorized client on every call, including
        // once per result in fetchData.
        return WMSApplication.getInstance()
            .brainiacAuthorizedOnline
            .createService(TitleApi::class.java)
    }

    private fun titleWebServiceOnline(): TitleWebApi {
        return WMSApplication.getInstance()
            .brainiacAuthorizedOnline
            .createService(TitleWebApi::class.java)
    }

    //endregion

    //region AbstractFragment

    override fun getMainLayoutBinding(): ViewBinding {
        return FragmentTvViewallBinding.inflate(layoutInflater)
    }

    override fun getMainLayoutResId(): Int {
        return R.layout.fragment_tv_viewall
    }

    override fun initUI(view: View) {
        binding.viewAllPageTitle.text = arguments?.getString(argListName)

        binding.shimmerViewContainerViewall.visibility = View.VISIBLE
        fManager = childFragmentManager
        // A single transaction puts in the data fragment, in place of one the system restored, and
        // is committed once.
        fragmentTrasition = fManager?.beginTransaction()
        // Selecting any item asks for the next page unless a request is pending or the last page
        // was reached.
        tvViewAllDataFragment = TVViewAllDataFragment(
            onItemSelectFunction = { _, _ ->
                if (!isLoading && !lastItemFetched) {
                    searchQuery?.let { fetchData(it, true) }
                }
            },
            onItemClickFunction = {
                it.browseTitle?.let {
                    // A null display name is passed on as an empty string.
                    TVTitleActivity.launchActivity(requireContext(), it.id, it.displayName ?: "")
                }
            },
            onLongItemClickFunction = { title ->
                showFavoriteDialog(title.id, title.isFavorite)
            },
            onItemSelectPosition = { position, _ ->
                itemPosition = position
            }
        )
        tvViewAllDataFragment?.let { fragmentTrasition?.replace(R.id.viewAllDataLayout, it) }
        fragmentTrasition?.commit()
        // Only "%20" sequences are turned back into spaces before the query string is parsed.
        val query = arguments?.getString(argSearchQuery)?.replace("%20"," ")
        // Resetting the sort defaults before searchQuery is assigned means that, on a first run,
        // the observers find no query and no extra fetch starts.
        sortFieldName = "titleReleaseDate"
        sortDirection = "desc"
        searchQuery = SearchQuery.fromUrlQuery(query)
        searchQuery?.let { fetchData(it, false) }
    }
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pref = WBDPreferences.from(context)
        // The sort view is made its content, with its callbacks pointed at this fragment and the
        // relevance option hidden, so only the date and name orders can be chosen.
        dialog = TvSortDialog.createDialog(requireContext())
        TvSortDialog(requireContext()).apply {
            inAdvanceMode(true)
            hideRelevanceRow()
            addCallback(this@TVViewAllMainFragment)
            dialog?.setView(this)
        }
    }

    override fun onDestroy() {
        // Disposing both groups stops pending search, title and favorite callbacks from touching
        // the fragment after it is destroyed.
        uiDisposables.clear()
        dataDisposables.clear()
        super.onDestroy()
    }

    fun onFavoriteList(newFavoriteIdList: Set<Long>) {
        tvViewAllDataFragment?.addFavoriteList(newFavoriteIdList)
    }

    fun onKeyUpPress(keyCode: Int) {
        if(keyCode == KeyEvent.KEYCODE_DPAD_UP){
            if(!binding.sortDrawerOpen.hasFocus()) {
                // Only selections at positions 0 to 6 move focus up to the sort button; lower
                // positions leave D-pad handling to the grid.
                if(itemPosition < 7)
                    binding.sortDrawerOpen.requestFocus()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Favorites are reloaded on every resume, so changes made on a title screen show up when
        // the user returns.
        pref?.let { favoriteProvider.fetchDataByUserId(it.userId) }
    }

    override fun setListeners() {
        with(binding.sortDrawerOpen) {
            setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) (view as? Button)?.setTextColor(Color.BLACK)
                else {
                    // A selected button keeps its focused text color after losing focus; otherwise
                    // the text turns white again.
                    if(view?.isSelected!=true)
                        (view as? Button)?.setTextColor(Color.WHITE)
                }
            }
            setOnClickListener{
                dialog?.show()
            }
        }
    }

    private fun getTitle() : String {
        // Counts the data fragment's itemList, e.g. 50 loaded items and list name "Movies" are
        // both passed to the title format string.
        val numElements = tvViewAllDataFragment?.itemList?.size ?: 0
        val listName = arguments?.getString(argListName)
        return requireContext().resources.getString(StringIds.viewAllTitleFormat, numElements, listName)
    }

    interface Callback

    companion object {

        private const val argSearchQuery = "searchQuery"
        private const val argListName = "listName"

        fun newInstance(
            context: Context,
            listName: String,
            searchQuery : String
        ) = TVViewAllMainFragment().apply {
            // Both values are read back from arguments in initUI and getTitle, so the fragment
            // must be created through this factory to show a query.
            arguments = bundleOf(
                argListName to listName,
                argSearchQuery to searchQuery
            )
        }
    }
}

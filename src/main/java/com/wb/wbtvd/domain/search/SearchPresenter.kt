/*
 * Drives a title search screen: it fetches autocomplete suggestions and paged search results from
 * the online API and pushes them into the attached view. Each results page goes to the view whole,
 * then every entry's full Title is fetched by id and added one at a time. fetchData starts a
 * search at offset 0 and must succeed before fetchMoreData will page; paging advances the offset
 * by pageSize and rolls it back on failure. Search work is held in the base presenter's
 * disposables and suggestions in a separate container, while the paging flags are shared by both
 * fetch methods.
 */
package com.wb.wbtvd.domain.search

import com.wb.brainiac.api.TitleApi
import com.wb.brainiac.api.TitleWebApi
import com.wb.brainiac.api.WebApi
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.common.TitleCategoryEnum
import com.wb.brainiac.model.request.SearchQuery
import com.wb.brainiac.model.request.searchWBTVDTitles
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.mvp.BasePresenter
import com.wb.wbtvd.utils.FavoriteListProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class SearchPresenter : BasePresenter<SearchView>() {
    /**
     * Kept apart from disposables so that a new suggestion request cancels only the previous
     * suggestion, not a running search or page load.
     */
    val suggetionDisposables = CompositeDisposable()

    /**
     * Used both as the page size requested and as the offset step, so successive pages start at 0,
     * 50, 100 and so on.
     */
    val pageSize = 50
    /**
     * Paging guards read by fetchMoreData: fetchingMore blocks overlapping loads, lastItemFetched
     * stops paging after a short page, and isLoadMoreAllowed stays false until fetchData succeeds.
     */
    var fetchingMore: Boolean = false
    var lastItemFetched: Boolean = false
    var isLoadMoreAllowed: Boolean = false

    var favoriteProvider: FavoriteListProvider

    /**
     * Passed to the view with each page result; it is true only for the first page of a search
     * started by fetchData.
     */
    var isFirstTime = true

    /**
     * When both this and showTvEnabled are false, fetchMoreData returns without loading.
     */
    var showFilmEnabled = true

    var showTvEnabled = true

    /**
     * Category values attached to every search request; each request receives its own mutable copy
     * of this list.
     */
    val SEARCH_CATEGORIES = listOf(
            TitleCategoryEnum.THEATRICAL_FEATURES.serializedValue,
            TitleCategoryEnum.ANIMATED_FEATURES.serializedValue,
            TitleCategoryEnum.MADE_FOR_VIDEO_FEATURES.serializedValue,
            TitleCategoryEnum.CARTOONS.serializedValue,

            TitleCategoryEnum.MINI_SERIES.serializedValue,
            TitleCategoryEnum.NETWORK.serializedValue,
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

            TitleCategoryEnum.SERIES_HALF_HOUR.serializedValue,
            TitleCategoryEnum.SERIES_ONE_HOUR.serializedValue,
            TitleCategoryEnum.TALK_SHOW.serializedValue,
            TitleCategoryEnum.GAME_SHOW.serializedValue,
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
            TitleCategoryEnum.HBO_MAX_RELEASES.serializedValue)


    init {
        // The same disposables container is handed to the provider, so anything the provider adds
        // to it is disposed when fetchData clears it. Favorite lists are forwarded to the view,
        // and the first callback does nothing.
        favoriteProvider = FavoriteListProvider(disposables, { }, { mvpView?.onFavoriteList(it) })
    }

    /**
     * The page result reaches the view before its entries are expanded. flatMapSingle fetches each
     * entry's Title concurrently, so onAddTitle order can differ from page order, and one failed
     * lookup ends the whole stream with an error.
     */
    private fun showSearchOnline(searchQuery: SearchQuery): Observable<Title> {
        return titleWebServiceOnline().searchWBTVDTitles(searchQuery)
                .doOnError { Timber.d(it, "Failed to fetch Search Results from NETWORK") }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    mvpView?.onShowSearch(it, isFirstTime)
                }
                .flatMapObservable {
                    Observable.fromIterable(it.list)
                }
                .flatMapSingle {
                    titleServiceOnline().getTitleByTitleId(it.id)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    mvpView?.onAddTitle(it)
                }
                .doOnError { Timber.d(it, "Failed to fetch Title for Search Result from NETWORK") }
    }

    /**
     * Failures are logged and turned into false, so a failed request reaches the subscriber as a
     * value rather than an error.
     */
    private fun showSearchSuggestionOnline(searchedText: String): Single<Boolean> {
        return webServiceOnline().getAutoSuggestData(searchedText, true, true)
                .doOnError {
                    Timber.e(it, "Failed to fetch Search Suggestion from NETWORK ${it.message}, $it")
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    Timber.i("Successfully fetched Search Suggestion from NETWORK")
                    mvpView?.onSearchSuggestion(it.filterNotNull())
                }
                .map {
                    true
                }
                .onErrorReturn {
                    false
                }
    }


    /**
     * Each call creates a fresh service from the application's authorized client.
     */
    private fun titleServiceOnline() = WMSApplication.instance.brainiacAuthorizedOnline.createService(TitleApi::class.java)

    private fun titleWebServiceOnline() = WMSApplication.instance.brainiacAuthorizedOnline.createService(TitleWebApi::class.java)

    private fun webServiceOnline() = WMSApplication.instance.brainiacAuthorizedOnline.createService(WebApi::class.java)

    fun fetchAllSearchSuggestion(searchedText: String) {
        // Disposing the earlier request first stops a slow response for older text from
        // overwriting newer suggestions.
        suggetionDisposables.clear()
        showSearchSuggestionOnline(searchedText)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Timber.i("Successfully fetched Search Suggestion")
                }, {
                    Timber.e(it, "Failed to fetch Search Suggestion ${it.message}, $it")
                })
                .addTo(suggetionDisposables)
    }

    fun fetchData(searchQuery: SearchQuery) {
        // Clearing cancels a running search or page load. Because of the doFinally below, a
        // cancelled search's onFetchFinish fires here, before this search's onFetchStart.
        disposables.clear()

        fetchingMore = false
        lastItemFetched = false
        isFirstTime = true
        isLoadMoreAllowed = false

        // Every new search restarts at offset 0 and requests pageSize results across all
        // categories.
        searchQuery.offset = 0
        searchQuery.size = pageSize
        searchQuery.category = SEARCH_CATEGORIES.toMutableList()
        mvpView?.onFetchStart()
        showSearchOnline(searchQuery)
                .toList()
                .doFinally {
                    mvpView?.onFetchFinish()
                }
                .subscribe({ titles ->
                    isFirstTime = false
                    // Only a successful first page enables paging; after an error, fetchMoreData
                    // stays a no-op until fetchData succeeds. lastItemFetched is not set here, so
                    // a short first page still allows one load-more attempt.
                    isLoadMoreAllowed = true
                    Timber.d("Successfully fetched ${titles.size} Search Results")
                }, { error ->
                    Timber.w(error, "Failed to fetch Search Results")
                })
                .addTo(disposables)
    }

    fun fetchFavoriteDataByUserId(userID: Long) {
        favoriteProvider.fetchDataByUserId(userID)
    }

    fun fetchMoreData(searchQuery: SearchQuery) {
        if (fetchingMore || lastItemFetched || !isLoadMoreAllowed) {
            return
        }

        if (!showFilmEnabled && !showTvEnabled) {
            return
        }
        fetchingMore = true
        // The offset advances before the request; a null offset counts as 0, so it becomes 50,
        // then 100 on the next call.
        searchQuery.offset = (searchQuery.offset ?: 0) + pageSize
        searchQuery.size = pageSize
        searchQuery.category = SEARCH_CATEGORIES.toMutableList()

        mvpView?.onLoadMore(true)

        showSearchOnline(searchQuery)
                .toList()
                .subscribe({ titles ->
                    Timber.d("Successfully fetched ${titles.size} Search Results more")
                    // titles counts the expanded titles, so 30 of a possible 50 marks the last
                    // page and blocks any further loads.
                    lastItemFetched = titles.size < pageSize
                    fetchingMore = false
                    mvpView?.onLoadMoreData()
                }, { error ->
                    Timber.w(error, "Failed to fetch more Search Results")
                    // Undoes the advance, for example from 100 back to 50, so the next call
                    // requests the same page again.
                    searchQuery.offset = (searchQuery.offset ?: 0) - pageSize
                    fetchingMore = false
                    mvpView?.onLoadMore(false)
                })
                .addTo(disposables)
    }
}

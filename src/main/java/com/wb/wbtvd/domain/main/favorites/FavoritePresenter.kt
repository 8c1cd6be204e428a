/*
 * Loads a user's favorite titles and hands them to a FavoriteView. fetchFavorite starts the chain.
 * The user's favorite subscriptions are fetched first, and their title ids are collected into the
 * shared titleIds and titleSubscriptionList. Those ids then restrict a title search: the sorted
 * results go to the view, then each title's full record is fetched one at a time and its thumbnail
 * prefetched. The subscription fetch must finish before the search, because both the search filter
 * and sortResultList's date order read what it collected. Requests go into disposables, which both
 * fetch methods clear before starting.
 */
package com.wb.wbtvd.domain.main.favorites

import com.wb.brainiac.api.TitleApi
import com.wb.brainiac.api.TitleUserSubscriptionApi
import com.wb.brainiac.api.TitleWebApi
import com.wb.brainiac.api.UserTitleSubscriptionApi
import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleUserSubscription
import com.wb.brainiac.model.request.SearchQuery
import com.wb.brainiac.model.request.searchWBTVDTitles
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.extension.toGlideUrl
import com.wb.wbtvd.mvp.BasePresenter
import com.wb.wbtvd.prefetch.GlidePrefetch
import com.wb.wbtvd.utils.FavoritesSingletonProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber

class FavoritePresenter : BasePresenter<FavoriteView>() {

    /**
     * Set by fetchFavorite, becoming 0 when no id is given, and read by showFavoritesByUserOnline.
     */
    var userID = 0L
    private fun titleServiceOnline() : TitleApi =
            WMSApplication.instance.brainiacAuthorizedOnline.createService(TitleApi::class.java)
    private fun titleWebServiceOnline() : TitleWebApi =
            WMSApplication.instance.brainiacAuthorizedOnline.createService(TitleWebApi::class.java)
    private fun userTitleSubscriptionServiceOnline(): UserTitleSubscriptionApi =
            WMSApplication.instance.brainiacAuthorizedOnline.createService(UserTitleSubscriptionApi::class.java)
    private fun titleSubscriptionOnline() : TitleUserSubscriptionApi =
            WMSApplication.instance.brainiacAuthorizedOnline.createService(TitleUserSubscriptionApi::class.java)

    var titleIds : MutableList<Long> =mutableListOf()
    /**
     * Favorite records kept for sortResultList's default date order; emptied at the start of each
     * fetchDataByUserId.
     */
    var titleSubscriptionList : MutableList<TitleUserSubscription> = mutableListOf()
    /**
     * Every search is reset to offset 0 with this size, so only the first page of this size is
     * requested.
     */
    private val pageSize = 400

    fun fetchData(searchQuery: SearchQuery) {
        titleIds = mutableListOf()
        // Clearing disposes earlier requests that are still running, so their callbacks no longer
        // reach the view.
        disposables.clear()
        searchQuery.offset = 0
        searchQuery.size = pageSize
        // toList waits for every title lookup. The view already received items through side
        // effects in showSearchOnline, so success only signals completion. Failure dismisses the
        // loading indicator shown by fetchDataByUserId.
        val titlesSingle = showSearchOnline(searchQuery)
                .toList()
        val disposable = titlesSingle.subscribe({ success ->
            mvpView?.onDisplayData()
            Timber.d("Successfully fetched ${success.size} Search Results")
        }, { failure ->
            mvpView?.onDismissLoading()
            Timber.w(failure, "Failed to fetch Search Results")
        })
        disposable.addTo(disposables)
    }

    fun fetchDataByUserId(searchQuery: SearchQuery) {
        titleSubscriptionList = mutableListOf()
        mvpView?.onShowLoading()
        disposables.clear()
        searchQuery.offset = 0
        searchQuery.size = pageSize
        val subscriptions = showFavoritesByUserOnline(searchQuery)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
        // The search runs only when at least one favorite came back, and it relies on
        // searchQuery.titleId having been set by the doFinally step. With no favorites, that step
        // already dismissed loading.
        val disposable = subscriptions.subscribe({ success ->
            if (success.isNotEmpty()) {
                fetchData(searchQuery)
            }
            Timber.d("Successfully fetched ${success} Search Results")
        }, { failure ->
            Timber.w(failure, "Failed to fetch Search Results")
        })
        disposable.addTo(disposables)
    }

    /**
     * A null query does nothing.
     */
    fun fetchFavorite(userId: Long?, searchQuery: SearchQuery?) {
        userID = userId ?: 0L
        searchQuery?.apply {
            fetchDataByUserId(this)
        }
    }

    fun removeFavorite(titleId: Long, userId: Long) {
        // Deletes the user's favorites-type subscription for this title. On success, titleIds is
        // emptied, the title leaves the shared map and the view is notified.
        val deleteRequest = titleSubscriptionOnline().deleteTitleUserSubscription(titleId.toString(), userId.toString(), TitleUserSubscription.SubscriptionContentTypeEnum.FAVORITES.serializedValue.toString())
                .observeOn(AndroidSchedulers.mainThread())
        val disposable = deleteRequest.subscribe({
            Timber.d("Successfully removed title from favorites")
                titleIds.clear()
            // The shared favorites, which the title screens read, no longer hold it either.
            FavoritesSingletonProvider.favoritesMap.remove(titleId)
            mvpView?.onRemoveTitle()
        }, { failure ->
            Timber.w(failure, "Failed to remove title from favorites")
        })
        disposable.addTo(disposables)
    }

    fun showFavoritesByUserOnline(searchQuery: SearchQuery): Observable<TitleUserSubscription> {
        val titleUserSubscriptionsByUserId = userTitleSubscriptionServiceOnline()
                .getTitleUserSubscriptionsByUserId(userID, listOf(TitleUserSubscription.SubscriptionContentTypeEnum.FAVORITES.serializedValue), 0, 1000000)

        val subscriptionResponse = titleUserSubscriptionsByUserId.doOnError({ e ->
            // network error block
            Timber.w(e, "Failed to fetch title User Subscription from NETWORK")
        })
                .observeOn(AndroidSchedulers.mainThread())
        val subscriptionList = subscriptionResponse.map({ response ->
            response.titleUserSubscription.orEmpty()
        })
        // Splits the response into single subscriptions; an absent list gives an empty stream.
        val subscriptionObservable = subscriptionList.flatMapObservable({ response -> Observable.fromIterable(response) })
        val collectedSubscriptions = subscriptionObservable.doOnNext({ titleSubscriptionResults ->
            // get the id's and save data
           titleSubscriptionResults?.let {
                titleSubscriptionList.add(it)
                // A null titleId throws here, which ends the stream with an error.
                titleIds.add(it.titleId!!)
            }
        })
        // doFinally runs on completion, on error and on disposal. Whenever no ids were collected
        // by then, loading is dismissed.
        return collectedSubscriptions.doFinally {
            // without favorites stop loading, else restrict the search to the collected ids
            if (titleIds.isEmpty()) {
                mvpView?.onDismissLoading()
            } else {
                searchQuery.titleId = titleIds
            }
        }
    }

    fun showSearchOnline(searchQuery: SearchQuery): Observable<Title> {
        val searchRequest = titleWebServiceOnline().searchWBTVDTitles(searchQuery)
        val searchResults = searchRequest.doOnError({ e ->
            // network error block
            Timber.d(e, "Failed to fetch Search Results from NETWORK")
        })
                .observeOn(AndroidSchedulers.mainThread())
        // The view receives the whole sorted result list at once, before any full Title is
        // fetched.
        val displayedResults = searchResults.doOnSuccess({ success ->
            mvpView?.let {
                val list = success.list.toMutableList()
                it.onAddItemList(sortResultList(searchQuery, list))
            }
        })// view update block

        val browseTitles = displayedResults.flatMapObservable({ response -> Observable.fromIterable(response.list) })
        // concatMapSingle fetches titles one at a time, in the order the search returned them
        // rather than the sorted order. One failed lookup ends the whole stream.
        val titles = browseTitles.concatMapSingle({ searchResult ->
            titleServiceOnline().getTitleByTitleId(searchResult.id)
        })
                .observeOn(AndroidSchedulers.mainThread())
        val prefetchedTitles = titles.doOnNext({ success ->
            mvpView?.onAddTitle(success!!)
            success?.defaultImagePortraitThumbnailUrl?.let { imageUrl ->
                mvpView?.let { view ->
                    view.mvpContext.let { context ->
                        // Prefetches the thumbnail and adds the request to disposables
                        GlidePrefetch.just(context, listOf(imageUrl.toGlideUrl())).addTo(disposables)
                    }
                }
            }
        })
        return prefetchedTitles.doOnError({ titleFailure ->
            //error block
            Timber.d(titleFailure, "Failed to fetch Title for Search Result from NETWORK")
        })
    }

    /**
     * Sorts by displayName when the query asks for name in asc or desc order. Otherwise it orders
     * by favorite date, newest first. Either way it works in place and returns the same list.
     */
    fun sortResultList(searchQuery: SearchQuery?, list: MutableList<BrowseTitle>): MutableList<BrowseTitle> {
        if (searchQuery?.sortFieldName == "name" && searchQuery.sortDirection == "desc") {
            if (list.size > 1) {
                list.sortByDescending { it.displayName }
            }
        } else if (searchQuery?.sortFieldName == "name" && searchQuery.sortDirection == "asc") {
            if (list.size > 1) {
                list.sortBy { it.displayName }
            }
        } else { // sort by date favorited as default
            // Copies the results, then refills list following the subscription order. Example: A
            // favorited at t1, B at t3, results [A, B, C]. The subscriptions sort to B, A, so the
            // list becomes [B, A]. C has no subscription and is dropped.
            val sortedList = list.toMutableList()
            list.clear()

            if(titleSubscriptionList.size > 1) {
                // This reorders the shared titleSubscriptionList itself, not a copy.
                titleSubscriptionList.sortByDescending { it.subscriptionDateTime }
            }

            // Two subscriptions with the same titleId would add that title twice.
            titleSubscriptionList.forEach { subscription ->
                sortedList.find { it.id == subscription.titleId }?.apply {
                    list.add(this)
                }
            }
        }

        return list
    }
}

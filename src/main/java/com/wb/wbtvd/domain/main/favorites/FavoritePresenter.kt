package com.wb.wbtvd.domain.main.favorites

import H7.j_2
import J7.a_2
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
import timber.log.Timber

class FavoritePresenter : BasePresenter<FavoriteView>() {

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
    var titleSubscriptionList : MutableList<TitleUserSubscription> = mutableListOf()
    private val pageSize = 400

    fun fetchData(searchQuery: SearchQuery) {
        titleIds = mutableListOf()
        disposables.e()
        // Every fetch restarts at offset 0 with one page of 400, so titles beyond the first page
        // are not shown.
        searchQuery.offset = 0
        searchQuery.size = pageSize
        val titlesSingle = showSearchOnline(searchQuery)
                .Y()
        val disposable = titlesSingle.y({ success ->
            mvpView?.onDisplayData()
            Timber.d("Successfully fetched ${success.size} Search Results")
        }, { failure ->
            Timber.w(failure, "Failed to fetch Search Results")
        })
        disposable.addTo(disposables)
    }

    fun fetchDataByUserId(searchQuery: SearchQuery) {
        // Cleared before collecting so a refetch does not keep subscriptions from the previous
        // user or call.
        titleSubscriptionList = mutableListOf()
        mvpView?.onShowLoading()
        disposables.e()
        searchQuery.offset = 0
        searchQuery.size = pageSize
        val subscriptions = showFavoritesByUserOnline(searchQuery)
                .K(a_2.b())
        val disposable = subscriptions.R({ success ->
            fetchData(searchQuery)
            Timber.d("Successfully fetched ${success} Search Results")
        }, { failure ->
            Timber.w(failure, "Failed to fetch Search Results")
        })
        disposable.addTo(disposables)
    }

    fun fetchFavorite(userId: Long?, searchQuery: SearchQuery?) {
        // A null userId becomes 0, and a null query fetches nothing.
        userID = userId ?: 0L
        searchQuery?.apply {
            fetchDataByUserId(this)
        }
    }

    fun removeFavorite(titleId: Long, userId: Long) {
        val deleteRequest = titleSubscriptionOnline().deleteTitleUserSubscription(titleId.toString(), userId.toString(), TitleUserSubscription.SubscriptionContentTypeEnum.FAVORITES.serializedValue.toString())
                .t(a_2.b())
        val disposable = deleteRequest.y({
            Timber.d("Successfully removed title from favorites")
                titleIds.clear()
            mvpView?.onRemoveTitle()
        }, { failure ->
            Timber.w(failure, "Failed to remove title from favorites")
        })
        disposable.addTo(disposables)
    }

    /**
     * Asks for favorites from offset 0 with size 1000000 in one request, so no further pages are
     * fetched.
     */
    fun showFavoritesByUserOnline(searchQuery: SearchQuery): j_2<TitleUserSubscription> {
        val titleUserSubscriptionsByUserId = userTitleSubscriptionServiceOnline()
                .getTitleUserSubscriptionsByUserId(userID, listOf(TitleUserSubscription.SubscriptionContentTypeEnum.FAVORITES.serializedValue), 0, 1000000)

        val subscriptionResponse = titleUserSubscriptionsByUserId.h({ e ->
            // network error block
            Timber.w(e, "Failed to fetch title User Subscription from NETWORK")
        })
                .t(a_2.b())
        val subscriptionList = subscriptionResponse.s({ response ->
            response.titleUserSubscription
        })
        val subscriptionObservable = subscriptionList.o({ response -> j_2.E(response) })
        val pre = this
        val collectedSubscriptions = subscriptionObservable.l({ titleSubscriptionResults ->
            // get the id's and save data
           titleSubscriptionResults?.let {
                pre.titleSubscriptionList.add(it)
                // Throws if a subscription has no titleId.
                titleIds.add(it.titleId!!)
            }
        })
        // With no favorites, the query's titleId filter is left unset, so the search that follows
        // is not restricted to favorites.
        return collectedSubscriptions.h {
            // without favorites stop loading, else restrict the search to the collected ids
            if (titleIds.isEmpty()) {
                mvpView?.onDismissLoading()
            } else {
                searchQuery.titleId = titleIds
            }
        }
    }

    fun showSearchOnline(searchQuery: SearchQuery): j_2<Title> {
        val searchRequest = titleWebServiceOnline().searchWBTVDTitles(searchQuery)
        val searchResults = searchRequest.h({ e ->
            // network error block
            Timber.d(e, "Failed to fetch Search Results from NETWORK")
        })
                .t(a_2.b())
        // The view receives the sorted result list before each title's details are fetched one by
        // one.
        val displayedResults = searchResults.j({ success ->
            mvpView?.let {
                val list = success.list.toMutableList()
                it.onAddItemList(sortResultList(searchQuery, list))
            }
        })// view update block

        val browseTitles = displayedResults.o({ response -> j_2.E(response.list) })
        val titles = browseTitles.A({ searchResult ->
            titleServiceOnline().getTitleByTitleId(searchResult.id)
        })
                .K(a_2.b())
        val prefetchedTitles = titles.l({ success ->
            mvpView?.onAddTitle(success!!)
            success?.defaultImagePortraitThumbnailUrl?.let { imageUrl ->
                mvpView?.let { view ->
                    view.getMvpContext()?.let { context ->
                        // Prefetches the thumbnail and adds the request to disposables
                        GlidePrefetch.just(context, listOf(imageUrl.toGlideUrl())).addTo(disposables)
                    }
                }
            }
        })
        return prefetchedTitles.k({ titleFailure ->
            //error block
            Timber.d(titleFailure, "Failed to fetch Title for Search Result from NETWORK")
        })
    }

    /**
     * Only "name" with "asc" or "desc" sorts by display name; any other field or direction, or a
     * null query, falls through to date-favorited order. The list passed in is reordered in place
     * and returned.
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
            // Rebuilds the list in subscription order, newest first. Results with no matching
            // subscription are dropped. Duplicate subscriptions for one title add that title
            // twice. Example: subscriptions for 7, 3, 9 with 9 newest and results [3, 7, 5] give
            // [9?, 7, 3] minus 9 if absent, so [7, 3] when 9 is not in the results.
            val sortedList = list.toMutableList()
            list.clear()

            if(titleSubscriptionList.size > 1) {
                // This reorders the shared titleSubscriptionList itself, not a copy.
                titleSubscriptionList.sortByDescending { it.subscriptionDateTime }
            }

            titleSubscriptionList.forEach { subscription ->
                sortedList.find { it.id == subscription.titleId }?.apply {
                    list.add(this)
                }
            }
        }

        return list
    }
}

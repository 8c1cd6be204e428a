/*
 * Callbacks the home presenter drives on its view; in the shown code PublishListDataCallback calls
 * addNestedList with each fetched publish list, and RootTitleIdCallback calls
 * onShowTitleRootTitleId with a resolved id.
 */
package com.wb.wbtvd.domain.main.home

import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.Event
import com.wb.brainiac.model.HomeScreenPublishList
import com.wb.brainiac.model.LoginContent
import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.WatchListDetailFull
import com.wb.player.download.DownloadItem
import com.wb.wbtvd.mvp.MvpView

/**
 * Interface declaring contract for Home Screen View.
 */
interface HomeView : MvpView {
    /**
     * Takes a nullable id; RootTitleIdCallback passes either a root title id from a search result
     * or the watchlist entry's own title id.
     */
    fun onShowTitleRootTitleId(titleId: Long?)
    fun onShowTitleError(watchListDetail: WatchListDetailFull)
    fun addWatchNow(homeTitleList: List<BrowseTitle>?, titleList: List<Title>?)
    fun onGlideUrl(rootTitleIdList: List<WatchListDetailFull>)
    fun onShowScreenList(homeListData: List<HomeScreenPublishList>)
    fun onLoadWatchlist(watchlist: List<WatchListDetailFull>)
    fun onShowBrandedEvents(brandedEvents: List<Event>)
    fun onComplete()
    fun onFirstTime()
    fun onAllFinished()
    fun onLoadWatchlistFinished()
    fun onShowLoginContent(loginContent: LoginContent)
    /**
     * Receives a parent list with its fetched items; PublishListMapper's chain calls it on the
     * Android main thread.
     */
    fun addNestedList(parentList: HomeScreenPublishList,
                      nestedList: List<PublishListItemDisplayName>)
    fun onFavoriteList(favoriteIdList: Set<Long>)
    fun onFetchDataFromPublishList()
    fun updateDownloadItem(downloadItem : DownloadItem)
}

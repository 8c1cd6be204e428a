/*
 * Declares the callbacks a screen implements to be told when episode data starts and finishes
 * loading and to receive the loaded assets, episodes, titles, watchlist entries and thumbnails.
 */
package com.wb.wbtvd.domain.title.episodes

import com.wb.brainiac.model.EpisodeTitleSummary
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.wbtvd.mvp.MvpView

interface EpisodesView: MvpView {
    /**
     * The four load-state callbacks carry no data; content arrives only through the onShow
     * callbacks.
     */
    fun onLoadStart()
    fun onLoadAssetsFinish()
    fun onLoadEpisodesFinish()
    fun onLoadFinish()
    fun onShowAssets(assetList: List<TitleAssetDetail>)
    fun onShowEpisodeList(episodes: List<EpisodeTitleSummary>)
    fun onShowEpisodeTitleList(episodeTitles: List<Title>)
    fun onShowWatchlist(watchlist: List<WatchListDetail>)
    fun onShowThumbnails(thumbnailList: List<VideoThumbnailURL>)
    fun onOnlineShowThumbnails(thumbnailList: List<VideoThumbnailURL>)
    fun onShowTabsWithVideo(isEmpty: Boolean)
}

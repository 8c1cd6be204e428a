/*
 * Callbacks that drive the feature screen: they signal when loading starts and finishes, then
 * deliver assets, watch list entries and thumbnails as separate lists.
 */
package com.wb.wbtvd.domain.title.feature

import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.wbtvd.mvp.MvpView

interface FeatureView : MvpView {

    fun onLoadStart()
    fun onLoadFinish()
    fun onShowFeature(featureList: List<TitleAssetDetail>)
    fun onShowWatchlist(watchlist: List<WatchListDetail>)
    fun onShowThumbnailList(thumbnailList: List<VideoThumbnailURL>)

}

/*
 * The callbacks a promos view receives: when loading starts and finishes, the promo assets, two
 * thumbnail list variants, watch list details and an empty result.
 */
package com.wb.wbtvd.domain.title.promos

import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.wbtvd.mvp.MvpView

interface PromosView : MvpView {
    fun onShowPromos(promoList: List<TitleAssetDetail>)
    fun onLoadStart()
    fun onShowThumbnailList(thumbnailList: List<VideoThumbnailURL>)
    fun onShowThumbnailListOnline(thumbnailList: List<VideoThumbnailURL>)
    fun onShowWatchList(watchList: List<WatchListDetail>)
    fun onLoadFinish()
    fun onEmptyList()
}

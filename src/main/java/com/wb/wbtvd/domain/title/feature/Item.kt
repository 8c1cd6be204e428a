/*
 * Pairs a title asset with its optional thumbnail URLs and watch-list detail as one list row.
 */
package com.wb.wbtvd.domain.title.feature

import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail

data class Item(
        val asset: TitleAssetDetail,
        val thumbnailUrl: VideoThumbnailURL?,
        val watchListDetail: WatchListDetail?
) : FeatureListAdapterItem()

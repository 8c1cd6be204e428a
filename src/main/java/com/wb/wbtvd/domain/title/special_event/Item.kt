/*
 * Wraps one title asset with an optional thumbnail and watch-list detail as a row whose id depends
 * on the asset only.
 */
package com.wb.wbtvd.domain.title.special_event

import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail

data class Item(
    val asset: TitleAssetDetail,
    val thumbnailUrl: VideoThumbnailURL?,
    val watchListDetail: WatchListDetail?
) : FeatureListAdapterItem()

/*
 * Adapter row pairing an asset with its matched thumbnail and watch-list entry, each possibly
 * null.
 */
package com.wb.wbtvd.domain.title.extras

import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail

data class Item(val asset: TitleAssetDetail, val thumbnailUrl: VideoThumbnailURL?,
    val watchListDetail: WatchListDetail?) : ExtrasListAdapterItem()

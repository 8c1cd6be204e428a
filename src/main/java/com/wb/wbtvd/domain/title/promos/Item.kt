/*
 * Adapter entry that carries one title asset, plus its optional thumbnail and watch-list data for
 * binding.
 */
package com.wb.wbtvd.domain.title.promos

import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail

data class Item(
        val asset: TitleAssetDetail,
        val thumbnailUrl: VideoThumbnailURL?,
        val watchListDetail: WatchListDetail?
) : PromosListAdapterItem()

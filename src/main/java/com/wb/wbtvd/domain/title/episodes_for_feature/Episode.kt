/*
 * Adapter item holding a required asset with its thumbnail, watchlist entry and episode title,
 * each of which may be null.
 */
package com.wb.wbtvd.domain.title.episodes_for_feature

import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail

data class Episode(
    val thumbnailUrl: VideoThumbnailURL?,
    val watchListDetail: WatchListDetail?,
    val asset: TitleAssetDetail,
    val episodeTitle: Title?
) :
    EpisodeFeatListAdapterItem()

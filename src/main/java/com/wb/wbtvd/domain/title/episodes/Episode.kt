/*
 * Bundles an episode summary with its optional thumbnail list, watch-list progress, asset details
 * and full title, so one list entry carries every input EpisodeViewHolder.bind takes.
 */
package com.wb.wbtvd.domain.title.episodes

import com.wb.brainiac.model.EpisodeTitleSummary
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail

data class Episode(
    val episode: EpisodeTitleSummary,
    val thumbnailUrl: VideoThumbnailURL?,
    val watchListDetail: WatchListDetail?,
    val asset: TitleAssetDetail?,
    val episodeTitle: Title?
) : EpisodesListAdapterItem()

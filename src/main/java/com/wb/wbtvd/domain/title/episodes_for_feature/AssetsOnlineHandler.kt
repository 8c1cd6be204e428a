package com.wb.wbtvd.domain.title.episodes_for_feature

import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.wbtvd.domain.title.TitleFragment
import com.wb.wbtvd.extension.addTo

internal class AssetsOnlineHandler(
    private val adapter: EpisodeFeatListAdapter,
    private val episodeFragment: EpisodeFeatFragment
) : (List<VideoThumbnailURL>) -> Unit {
    override fun invoke(thumbnails: List<VideoThumbnailURL>) {
        // The empty flag reaches the parent only when it is a TitleFragment; any other parent is
        // skipped.
        adapter.setAssets(episodeFragment.assetList)
        adapter.setThumbnails(thumbnails)
        (episodeFragment.requireParentFragment() as? TitleFragment)?.setEpisodesEmpty(
            episodeFragment.assetList.isEmpty()
        )
        // Assets lacking a titleId are dropped, and the subscription joins the fragment's
        // disposables.
        episodeFragment.showEpisodesOnline(
            adapter,
            episodeFragment.assetList.mapNotNull { it.titleId }
        )
            .subscribe(
                EmptyTitleListHandler,
                FetchEpisodeFailureLogger
            )
            .addTo(episodeFragment.disposables)
    }
}

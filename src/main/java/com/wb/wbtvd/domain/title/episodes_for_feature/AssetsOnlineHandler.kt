package com.wb.wbtvd.domain.title.episodes_for_feature

import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.wbtvd.domain.title.TitleFragment
import com.wb.wbtvd.extension.addTo

internal class AssetsOnlineHandler(
    private val adapter: EpisodeFeatListAdapter,
    private val episodeFragment: EpisodeFeatFragment
) : (List<VideoThumbnailURL>) -> Unit {
    override fun invoke(thumbnails: List<VideoThumbnailURL>) {
        // The tab lives in the activity's fragment manager, beside the TitleFragment tagged ROOT;
        // the empty flag reaches it only when that fragment is a TitleFragment.
        adapter.assets = episodeFragment.assetList
        adapter.thumbnails = thumbnails
        (episodeFragment.requireActivity().supportFragmentManager.findFragmentByTag("ROOT") as? TitleFragment)?.episodesEmpty =
            episodeFragment.assetList.isEmpty()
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

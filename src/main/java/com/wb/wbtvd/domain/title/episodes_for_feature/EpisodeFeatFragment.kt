/*
 * Loads a mini-series' episodes straight from the online services, with no presenter, and shows
 * them in an EpisodeFeatListAdapter. Once the adapter exists, fetchData asks for the title's video
 * assets of the three content types. It then copies each video's streaming-only flag onto its
 * asset, fetches thumbnails and lets AssetsOnlineHandler fill the adapter. Each resume separately
 * re-queries the asset ids and loads one watch-list entry per video to update progress. Network
 * calls run on the io scheduler and results arrive on the main thread. Every subscription goes
 * into one CompositeDisposable that is cleared when the view is destroyed, which cancels requests
 * still running.
 */
package com.wb.wbtvd.domain.title.episodes_for_feature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.wb.brainiac.api.TitleApi
import com.wb.brainiac.api.UserWatchListApi
import com.wb.brainiac.api.VideoApi
import com.wb.brainiac.model.OrderItem
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.Video
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.player.download.DownloadManager
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.databinding.FragmentTitleEpisodesForFeatureBinding
import com.wb.wbtvd.domain.player.UiHelper
import com.wb.wbtvd.domain.title.ButtonProgressListener
import com.wb.wbtvd.domain.title.episode_synopsis.EpisodeSynopsisActivity
import com.wb.wbtvd.domain.title.forensicLicenseListener
import com.wb.wbtvd.domain.title.ifTitleId
import com.wb.wbtvd.domain.title.renewLicenseListener
import com.wb.wbtvd.domain.title.resolveActionListener
import com.wb.wbtvd.domain.title.showTitleTabList
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.extension.ifNotNull
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The first tab of a series shown as a feature (a mini-series): its episodes are the title's own
 * full-episode, full-program and feature assets. Like the TV tab, it loads them itself, through the
 * steps beside it.
 */
class EpisodeFeatFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView; the getter below throws outside that
     * window.
     */
    private var _binding: FragmentTitleEpisodesForFeatureBinding? = null
    private val binding: FragmentTitleEpisodesForFeatureBinding
        get() = _binding!!
    /**
     * Null until onViewCreated; onResume returns early while it is null.
     */
    private var adapter: EpisodeFeatListAdapter? = null
    private var titleId: Long? = null
    /**
     * Written on the io thread by showAssetsOnline and read again there while videos are matched;
     * it holds the last asset list fetched.
     */
    internal var assetList: List<TitleAssetDetail> = emptyList()
    /**
     * Cleared rather than disposed in onDestroyView, so it still accepts subscriptions when the
     * view is created again.
     */
    val disposables = CompositeDisposable()
    val downloadHelper by lazy { UiHelper(requireContext()) }
    private val progressListener by lazy { ButtonProgressListener(downloadHelper) }

    companion object {
        private const val ArgTitleId = "titleId"

        /**
         * Passed to both asset queries, so the first load and the progress refresh ask for the
         * same kinds of asset.
         */
        private val ContentTypeList: List<String> = listOf(
            Video.ContentTypeEnum.FULL_EPISODE.queryString,
            Video.ContentTypeEnum.FULL_PROGRAM.queryString,
            Video.ContentTypeEnum.FEATURE.queryString
        )

        fun newInstance(titleId: Long): EpisodeFeatFragment {
            return EpisodeFeatFragment().apply {
                arguments = Bundle().apply {
                    putLong(ArgTitleId, titleId)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTitleEpisodesForFeatureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleId = arguments?.getLong(ArgTitleId)

        adapter = EpisodeFeatListAdapter(
            downloadHelper,
            Glide.with(this),
            { asset, progress ->
                val episodeList = adapter?.getEpisodeList() ?: arrayListOf()
                // The dialog gets an empty list rather than null when the adapter is gone; without
                // an activity nothing opens.
                activity?.let {
                    ifNotNull(asset.assetId, asset.titleId, ShowResumeDialog(it, progress, episodeList))
                }
            },
            resolveActionListener(downloadHelper, titleId),
            { title -> startActivity(EpisodeSynopsisActivity.newIntent(requireContext(), title.id)) },
            forensicLicenseListener(downloadHelper, titleId, progressListener),
            renewLicenseListener(downloadHelper, progressListener) { adapter?.notifyItemChanged(it) }
        )

        binding.recyclerView.showTitleTabList(adapter)
        // The adapter was assigned just above, so the assertion holds. fetchData gets that
        // instance directly and needs no null checks of its own.
        titleId.ifTitleId { fetchData(adapter!!, it) }
    }

    private fun fetchData(adapter: EpisodeFeatListAdapter, titleId: Long) {
        // Loading shows before the request is built.
        adapter.loadingStarted()
        // doFinally ends loading after success, error or disposal alike, so a failed load does not
        // leave the list in its loading state.
        showAssetsOnline(adapter, titleId)
            .doFinally { adapter.loadingFinished() }
            .subscribe(FetchDataSuccessLogger, FetchDataFailureLogger)
            .addTo(disposables)
    }

    /**
     * Stores the assets, marks the stream-only ones and fetches the thumbnails of all of them;
     * AssetsOnlineHandler then fills the list and loads the episode titles.
     */
    private fun showAssetsOnline(
        adapter: EpisodeFeatListAdapter,
        titleId: Long
    ): Single<List<VideoThumbnailURL>> {
        // The asset query runs once. Each asset id then gets its own video request, made one after
        // another by concatMapSingle. If any single video request fails, the whole load fails and
        // no thumbnails are requested.
        return titleServiceOnline()
            .getAssetsByTitleV2(titleId, OrderItem.AssetTypeEnum.VIDEO.serializedValue, ContentTypeList)
            .map {
                // Stored as a side effect because the video step below needs the whole list, not
                // just the id being processed.
                assetList = it
                it
            }
            .flattenAsObservable { EpisodeIdsExtractor(it) }
            .concatMapSingle { videoServiceOnline().getVideoByVideoId(it, null) }
            .map { video ->
                assetList.firstOrNull { it.assetId == video.id }?.streamOnly = video.streamingOnly
                // Each processed video emits the ids of the whole list again, and takeLast(1)
                // keeps only the last emission. So thumbnails are requested once, after every
                // stream-only flag is set. For example, three assets give three video requests,
                // three id lists and one thumbnail request. A video whose id matches no asset
                // changes nothing.
                EpisodeIdsExtractor(assetList)
            }
            .takeLast(1)
            .concatMapSingle { videoServiceOnline().getVideoThumbnailUrls(it) }
            // No assets give no thumbnails: the handler still runs, and tells the title its episodes are empty.
            .first(emptyList())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(AssetsOnlineHandler(adapter, this))
            .doOnError(ShowAssetsOnlineFailureLogger)
    }

    /**
     * Cold until subscribed, so the caller decides when it runs and owns its disposable. Titles
     * are fetched one at a time in the given order, and toList keeps that order. One failed
     * request fails the whole list, and EpisodeTitlesSetter is then not called.
     */
    internal fun showEpisodesOnline(
        adapter: EpisodeFeatListAdapter,
        titleIds: List<Long>
    ): Single<List<Title>> {
        return Observable.fromIterable(titleIds)
            .concatMapSingle { titleServiceOnline().getTitleByTitleId(it) }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { EpisodeTitlesSetter(adapter)(it) }
            .doOnError(ShowEpisodesOnlineFailureLogger)
    }

    private fun updateViewProgressOnline(
        adapter: EpisodeFeatListAdapter,
        titleId: Long
    ): Single<List<Long>> {
        // Queries the assets again instead of reusing assetList. On success it hands the ids to
        // showViewProgressOnline, which subscribes on its own. This Single therefore succeeds
        // before any watch list arrives.
        return titleServiceOnline()
            .getAssetsByTitleV2(titleId, OrderItem.AssetTypeEnum.VIDEO.serializedValue, ContentTypeList)
            .map(EpisodeIdsExtractor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { showViewProgressOnline(adapter, it) }
            .doOnError(UpdateViewProgressFailureLogger)
    }

    private fun showViewProgressOnline(adapter: EpisodeFeatListAdapter, videoIds: List<Long>) {
        // Makes one watch-list request per video, in order. A failing request is replaced by
        // WatchListFallbackSingle, so the remaining videos are still asked. onErrorReturn turns
        // any error still left into one final WatchListFallback item, and WatchListsSetter
        // receives the results in video order.
        Observable.fromIterable(videoIds)
            .concatMapSingle {
                userWatchListServiceOnline().getWatchListByVideoId(it)
                    .onErrorResumeNext(WatchListFallbackSingle)
            }
            .onErrorReturn(WatchListFallback)
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ WatchListsSetter(adapter)(it) }, FetchWatchListsFailureLogger)
            .addTo(disposables)
    }

    /**
     * The three getters build their service from the application's authorized online client on
     * each call, not once per fragment.
     */
    private fun titleServiceOnline(): TitleApi =
        WMSApplication.getInstance().brainiacAuthorizedOnline.createService(TitleApi::class.java)

    private fun videoServiceOnline(): VideoApi =
        WMSApplication.getInstance().brainiacAuthorizedOnline.createService(VideoApi::class.java)

    private fun userWatchListServiceOnline(): UserWatchListApi =
        WMSApplication.getInstance().brainiacAuthorizedOnline.createService(UserWatchListApi::class.java)

    override fun onResume() {
        super.onResume()
        // Progress is refreshed on every resume, for a real title id only.
        val id = titleId ?: return
        // Without an adapter, onViewCreated has not run for this fragment and there is nothing to
        // refresh.
        val adapter = adapter ?: return
        if (id != 0L) {
            // loadingFinished is called here without a matching loadingStarted. It runs when the
            // asset query ends, before the watch lists from showViewProgressOnline arrive.
            updateViewProgressOnline(adapter, id)
                .doFinally { adapter.loadingFinished() }
                .subscribe(UpdateProgressSuccessLogger, UpdateProgressFailureLogger)
                .addTo(disposables)
        }
    }

    override fun onDestroyView() {
        DownloadManager.clear()
        downloadHelper.clear()
        // Cancels running fetches and refreshes; their doFinally blocks still run and call
        // loadingFinished on the adapter they captured.
        disposables.clear()
        _binding = null
        super.onDestroyView()
    }
}

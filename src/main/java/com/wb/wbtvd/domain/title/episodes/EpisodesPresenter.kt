/*
 * Loads a title's episodes, its video assets with thumbnails, and per-video watch progress from
 * the authorized online service, and pushes each result to the attached view on the main thread.
 * fetchData runs two independent streams: one fetches the season summary and then each episode's
 * full title in order; the other fetches video assets, sets each asset's stream-only flag from its
 * video record, and then fetches thumbnails for all asset ids. updateViewProgress fetches the same
 * asset ids and hands them to a watch-list lookup. The asset stream writes assetList, which is
 * shared state, and every subscription goes into disposables.
 */
package com.wb.wbtvd.domain.title.episodes

import com.wb.brainiac.api.TitleApi
import com.wb.brainiac.api.UserWatchListApi
import com.wb.brainiac.api.VideoApi
import com.wb.brainiac.model.OrderItem
import com.wb.brainiac.model.SeasonTitleSummary
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.Video
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.mvp.BasePresenter
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.properties.Delegates
import timber.log.Timber

class EpisodesPresenter : BasePresenter<EpisodesView>() {


    /**
     * The asset stream replaces this list and then changes streamOnly on its elements in place, so
     * the view receives the same objects with their flags already set.
     */
    var assetList = listOf<TitleAssetDetail>()

    /**
     * Both asset queries use this filter, so fetchData and updateViewProgress see the same set of
     * assets.
     */
    private val ContentTypeList: List<String> = arrayListOf(Video.ContentTypeEnum.FULL_EPISODE.queryString, Video.ContentTypeEnum.FULL_PROGRAM.queryString, Video.ContentTypeEnum.FEATURE.queryString)

    /**
     * The callback runs on every assignment, but only a true value notifies the view. Setting it
     * to false does nothing.
     */
    var episodesEmpty: Boolean by Delegates.observable(false)
    { _, _, newValue ->
        if (newValue) {
            mvpView?.onShowTabsWithVideo(newValue)
        }
    }

    fun fetchData(titleId: Long) {

        mvpView?.onLoadStart()

        // The episode and asset streams run in parallel, and each has its own finish callback.
        // Failures are only logged.
        val episodes = showEpisodesOnline(titleId).subscribeOn(Schedulers.io())
                .doFinally { mvpView?.onLoadFinish() }
                .subscribe({ Timber.d("Successfully fetched ${it?.size} Episodes") },
                { Timber.d(it,"Failed to fetch Episodes") })
        episodes.addTo(disposables)

        val assets = showAssetsOnline(titleId).subscribeOn(Schedulers.io())
                .doFinally  { mvpView?.onLoadAssetsFinish() }
                .subscribe ({Timber.d("Successfully fetched Asset Details")},
                        {Timber.d(it,"Failed to fetch Asset Details")})
        assets.addTo(disposables)


    }


    private fun showAssetsOnline(titleId: Long):  Maybe<List<VideoThumbnailURL>> {

        // Trace with asset ids 1, 2 and 3: the stream makes three video calls in order, and each
        // call emits the full id list. takeLast keeps only the last emission, so thumbnails are
        // fetched once with [1, 2, 3], after every flag is set. If no asset has an id, the Maybe
        // completes empty. In that case onShowAssets is skipped, and episodesEmpty is set to true
        // only when the list itself is empty.
        val assets: Maybe<List<VideoThumbnailURL>> = titleServiceOnline()
                .getAssetsByTitleV2(titleId, OrderItem.AssetTypeEnum.VIDEO.serializedValue, ContentTypeList)
                .subscribeOn(Schedulers.io())
                .map {
                    // This runs on an io thread and replaces the list before any video lookup
                    // starts.
                    assetList = it
                    it
                }
                .flattenAsObservable { it.mapNotNull { asset -> asset.assetId } }
                .concatMapSingle { videoServiceOnline().getVideoByVideoId(it, null)}
                .map { theVideo ->
                    assetList.firstOrNull { videoItem -> videoItem.assetId == theVideo.id }?.streamOnly = theVideo.streamingOnly
                    assetList.mapNotNull { item -> item.assetId }
                }
                .takeLast(1)
                .concatMapSingle { videoServiceOnline().getVideoThumbnailUrls(it) }
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { episodesEmpty = assetList == null || assetList.isEmpty() }
                .doOnSuccess {
                    mvpView?.onShowAssets (assetList)
                    mvpView?.onOnlineShowThumbnails(it)
                }
                .doOnError { Timber.d("show asset online fails") }

        return assets
    }




    private fun showEpisodesOnline(titleId: Long): Single<List<Title>> {

        // The season summary is shown first, with an empty list when episodes is null.
        val seasons: Single<SeasonTitleSummary> = titleServiceOnline()
                .getEpisodeList(titleId, true)
                .subscribeOn(Schedulers.io())
                .doOnError { Timber.d(it,"Failed to fetch Episodes from NETWORK") }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { mvpView?.onShowEpisodeList(it.episodes ?: listOf()) }

        // Titles are fetched one at a time, so their order matches the season list. A null titleId
        // throws at the !! and fails the whole list, which is only logged.
        val episodes: Single<List<Title>> = seasons
                .flatMapObservable { Observable.fromIterable(it.episodes.orEmpty()) }
                .concatMapSingle { titleServiceOnline().getTitleByTitleId(it.titleId!!) }
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { mvpView?.onShowEpisodeTitleList(it) }
                .doOnError{Timber.d("showEpisodesOnline fails")}

        return episodes
    }


    private fun showViewProgressOnline(videoIds: List<Long>) {

        // A failed lookup becomes an empty WatchListDetail, so one error does not abort the
        // others.
        val watchLists= Observable.fromIterable(videoIds)
                .concatMap { videoId -> userWatchListServiceOnline()
                        .getWatchListByVideoId(videoId)
                        .subscribeOn(Schedulers.io())
                        .onErrorReturn { WatchListDetail() }
                        .toObservable()
                }.toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    // Removing entries that have a null assetId means the view only receives watch
                    // lists that are tied to an asset.
                    it.removeAll { watchList: WatchListDetail -> watchList.assetId == null }
                    mvpView?.onShowWatchlist(it) },
                    { Timber.d(it,"Failed to fetch WatchLists from NETWORK") })
        watchLists.addTo(disposables)
    }


    /**
     * A new service instance is created on each call.
     */
    private fun titleServiceOnline(): TitleApi {
        return WMSApplication.instance.brainiacAuthorizedOnline
                .createService(TitleApi::class.java)
    }

    private fun userWatchListServiceOnline(): UserWatchListApi {
        return WMSApplication.instance.brainiacAuthorizedOnline
                .createService(UserWatchListApi::class.java)
    }

    private fun videoServiceOnline(): VideoApi {
        return WMSApplication.instance.brainiacAuthorizedOnline
                .createService(VideoApi::class.java)
    }


    /**
     * onLoadEpisodesFinish fires whether the id fetch succeeds or fails.
     */
    fun updateViewProgress(titleId: Long) {

        val progress= updateViewProgressOnline(titleId)
                .subscribeOn(Schedulers.io())
                .doFinally { mvpView?.onLoadEpisodesFinish() }
                .subscribe ({Timber.d("Updated view progress for Episodes")},
                {Timber.d(it,"Failed to update view progress for Episodes")})
        progress.addTo(disposables)

    }

    /**
     * The watch-list lookup is a separate subscription that this stream does not wait for, so the
     * finish callback can arrive before the progress data does.
     */
    fun updateViewProgressOnline(titleId: Long): Single<List<Long>> {

        val episodeIds = titleServiceOnline()
                .getAssetsByTitleV2(titleId, OrderItem.AssetTypeEnum.VIDEO.serializedValue, ContentTypeList)
                .subscribeOn(Schedulers.io())
                .map { episodes -> episodes.mapNotNull { episode -> episode.assetId } }
                .doOnSuccess { showViewProgressOnline(it) }
        return episodeIds

    }




}

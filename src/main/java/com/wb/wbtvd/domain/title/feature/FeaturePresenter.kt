/*
 * Loads the feature-type video assets of a title and pushes them, with per-video streaming flags
 * and thumbnails, to the attached FeatureView, and separately reloads watch progress for those
 * videos. fetchData drives the first path: one asset query, one video lookup per asset id in
 * order, then a single thumbnail request, with load start and finish signalled around it.
 * updateViewProgress repeats the asset query and fans out one watch-list request per asset id.
 * Both paths share the asset filter in ContentTypeList. The first path stores its assets in
 * assetList, which the later video lookups read and update.
 */
package com.wb.wbtvd.domain.title.feature

import com.wb.brainiac.api.TitleApi
import com.wb.brainiac.api.UserWatchListApi
import com.wb.brainiac.api.VideoApi
import com.wb.brainiac.model.OrderItem
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.Video
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.mvp.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class FeaturePresenter : BasePresenter<FeatureView>() {

    /**
     * Store fetched [List<TitleAssetDetail>] locally
     */
    var assetList: List<TitleAssetDetail> = emptyList()

    /**
     * Filter of content types sent with both asset queries, so feature loading and progress
     * updates look at the same assets.
     */
    private val ContentTypeList = listOf(
            Video.ContentTypeEnum.FULL_EPISODE.queryString,
            Video.ContentTypeEnum.FULL_PROGRAM.queryString,
            Video.ContentTypeEnum.FEATURE.queryString
    )

    fun fetchData(titleId: Long) {
        mvpView?.onLoadStart()
        showFeatureOnline(titleId)
                .doFinally {
                    // Runs after success, after an error and after an empty result, so the loading
                    // state ends in each of these cases.
                    mvpView?.onLoadFinish()
                }
                .subscribe({ Timber.d("Successfully fetched ${it.size} Features") },
                        { Timber.d(it, "Failed to fetch Feature") })
                .addTo(disposables)
    }

    /**
     * Fetches the Feature assets of the title again and updates the Watch Progress for their videos
     *
     * @param titleId
     */
    fun updateViewProgress(titleId: Long) {
        updateViewProgressOnline(titleId)
                .subscribe(
                        { Timber.d("Updated view progress for Episodes") },
                        { Timber.d(it, "Failed to update view progress for Episodes") })
                .addTo(disposables)
    }

    private fun titleServiceOnline(): TitleApi {
        return WMSApplication.getInstance().brainiacAuthorizedOnline.createService(TitleApi::class.java)
    }

    private fun videoServiceOnline(): VideoApi {
        return WMSApplication.getInstance().brainiacAuthorizedOnline.createService(VideoApi::class.java)
    }

    private fun userWatchListServiceOnline(): UserWatchListApi {
        return WMSApplication.getInstance().brainiacAuthorizedOnline.createService(UserWatchListApi::class.java)
    }

    private fun showFeatureOnline(titleId: Long): Maybe<List<VideoThumbnailURL>> {
        return titleServiceOnline()
                .getAssetsByTitleV2(
                        titleId,
                        OrderItem.AssetTypeEnum.VIDEO.serializedValue, ContentTypeList)
                .doOnError { Timber.d(it, "Failed to fetch Feature assets from BRAINIAC") }
                .map {
                    // Saved before any video lookup, because the lookups below find and mutate
                    // entries of this list.
                    assetList = it
                    it
                }
                .flattenAsObservable { it.mapNotNull { asset -> asset.assetId } }
                .concatMapSingle { videoServiceOnline().getVideoByVideoId(it, null) }
                .map { theVideo ->
                    assetList.find { it.assetId == theVideo.id }?.apply { streamOnly = theVideo.streamingOnly }
                    // Emits the whole id list once per fetched video. With 3 assets this yields 3
                    // lists, and takeLast(1) keeps only the last one, so thumbnails are requested
                    // once, after every streamOnly flag is set. With no asset ids nothing reaches
                    // takeLast, the Maybe completes empty and the view callbacks below are
                    // skipped.
                    assetList.mapNotNull { it.assetId }
                }
                .takeLast(1)
                .concatMapSingle { ids ->
                    videoServiceOnline()
                            .getVideoThumbnailUrls(ids)
                }
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).doOnSuccess {
                    // Placed after observeOn, so both view callbacks run on the main thread.
                    mvpView?.onShowThumbnailList(it)
                    mvpView?.onShowFeature(assetList)
                }
    }

    private fun updateViewProgressOnline(titleId: Long): Single<List<Long>> =
            titleServiceOnline()
                    .getAssetsByTitleV2(
                            titleId,
                            OrderItem.AssetTypeEnum.VIDEO.serializedValue, ContentTypeList
                    )
                    .doOnError { Timber.d(it, "Failed to fetch Feature assets from NETWORK") }
                    .map { assets ->
                        assets.mapNotNull {
                            it.assetId
                        }
                    }
                    .doOnSuccess {
                        // Starts its own subscription, so the caller's success log can fire before
                        // the watch lists arrive.
                        showViewProgressOnline(it)
                    }

    private fun showViewProgressOnline(videoIds: List<Long>) {
        Observable
                .fromIterable(videoIds)
                .concatMapSingle { videoId ->
                    userWatchListServiceOnline()
                            .getWatchListByVideoId(videoId)
                            .onErrorResumeNext {
                                        // When a single lookup fails, an empty placeholder keeps
                                        // one entry per video id, in the same order as videoIds.
                                        Single.just(WatchListDetail())
                            }
                }
                .onErrorReturn { WatchListDetail() }
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { watchLists ->
                            mvpView?.onShowWatchlist(watchLists.toList())
                        },
                        {
                            Timber.d(it, "Failed to fetch WatchLists from NETWORK")
                        }
                )
                .addTo(disposables)
    }
}

/*
 * Loads a title's video promos from the network and hands them, with stream-only flags and
 * thumbnails, to the view, and separately loads watch progress for the same promos. fetchData
 * drives showPromosOnline, which lists the title's video assets of the content types in
 * ContentTypeList, keeps the top-level ones in assetList, fetches each video in turn to set its
 * streamOnly flag, and then requests thumbnails for all ids at once. updateViewProgress lists the
 * assets again and passes their ids to showViewProgressOnline. Every subscription is added to
 * disposables.
 */
package com.wb.wbtvd.domain.title.promos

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
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class PromosPresenter : BasePresenter<PromosView>() {

    /**
     * Written by the first map in showPromosOnline, changed in place by the per-video step, and
     * read by doOnSuccess and doFinally. If the asset request fails, it keeps the list from any
     * earlier fetch.
     */
    private var assetList: List<TitleAssetDetail> = emptyList()

    private val ContentTypeList = listOf(
        Video.ContentTypeEnum.SERIES_LAUNCH_PROMO.queryString,
        Video.ContentTypeEnum.SEASON_LAUNCH_PROMO.queryString,
        Video.ContentTypeEnum.MID_SEASON_PROMO.queryString,
        Video.ContentTypeEnum.GENERIC_PROMO.queryString,
        Video.ContentTypeEnum.TEASER.queryString,
        Video.ContentTypeEnum.TRAILER.queryString,
        Video.ContentTypeEnum.NEXT_ON.queryString,
        Video.ContentTypeEnum.RECAP.queryString,
        Video.ContentTypeEnum.TV_SPOT.queryString,
        Video.ContentTypeEnum.SNEAK_PEEK.queryString
    )

    private fun showPromosOnline(titleId: Long): Single<List<VideoThumbnailURL>> {
        return titleServiceOnline().getAssetsByTitleV2(titleId,
            OrderItem.AssetTypeEnum.VIDEO.serializedValue,
            ContentTypeList)
            .doOnError { Timber.d(it, "Failed to fetch Promos from NETWORK") }
            .map { assets ->
                assetList = assets.filter { it.parentStackAssetId == null }
                // Assets with a parentStackAssetId are dropped, so only top-level promos are shown
                // and queried.
                return@map assetList
            }.flattenAsObservable { it.mapNotNull { asset -> asset.assetId } }
            .concatMapSingle { videoServiceOnline().getVideoByVideoId(it, null) }
            .map { video ->
                // Mark the matching promo as stream-only, then emit all promo ids
                assetList.firstOrNull { it.assetId == video.id }
                    ?.also {
                        // Changes the shared element in place, so onShowPromos later sees the flag
                        // without a new list.
                        it.streamOnly = video.streamingOnly
                    }
                // Each fetched video emits the whole id list. With three promos, three lists come
                // out, and takeLast(1) passes only the third. Thumbnails are therefore requested
                // once, after every flag is set. With no ids nothing is emitted, firstOrError
                // fails, and doOnSuccess is skipped.
                return@map assetList.mapNotNull { it.assetId }
            }
            .takeLast(1)
            .concatMapSingle { videoServiceOnline().getVideoThumbnailUrls(it) }
            .firstOrError()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { videoThumbnailList ->
                mvpView?.onShowPromos(assetList)
                mvpView?.onShowThumbnailListOnline(videoThumbnailList)
            }
            .doFinally {
                // Runs after success or error. It covers a title with no top-level promos, the
                // case that reaches here through the firstOrError failure.
                if (assetList.isEmpty()) {
                    mvpView?.onEmptyList()
                }
            }
    }

    private fun showViewProgressOnline(videoIds: List<Long>) {
        Observable.fromIterable(videoIds)
            .concatMapSingle { videoId ->
                userWatchListServiceOnline().getWatchListByVideoId(videoId).onErrorResumeNext {
                    Single.just(WatchListDetail())
                }
            }.onErrorReturn { WatchListDetail() }
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ episodeViewProgress ->
                mvpView?.onShowWatchList(episodeViewProgress.toList())
            }, { e -> Timber.d(e, "Failed to fetch WatchLists from NETWORK") })
            .addTo(disposables)
    }

    private fun titleServiceOnline() =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(
            TitleApi::class.java
        )

    /**
     * The watch-list load starts as its own subscription from doOnSuccess, so this Single succeeds
     * without waiting for it.
     */
    private fun updateViewProgressOnline(titleId: Long): Single<List<Long>> {
        return titleServiceOnline().getAssetsByTitleV2(titleId,
            OrderItem.AssetTypeEnum.VIDEO.serializedValue,
            ContentTypeList)
            .doOnError { Timber.d(it, "Failed to fetch Promos") }
            .map { promos ->
                return@map promos.filter { it.parentStackAssetId == null }
            }.map { promos ->
                return@map promos.mapNotNull { it.assetId }
            }.doOnSuccess { promoIds ->
                showViewProgressOnline(promoIds)
            }
    }

    private fun userWatchListServiceOnline() =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(
            UserWatchListApi::class.java
        )

    private fun videoServiceOnline() =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(
            VideoApi::class.java
        )

    fun fetchData(titleId: Long): Unit {
        mvpView?.onLoadStart()
        // onLoadFinish runs after both success and error, so the loading state set by onLoadStart
        // is always cleared when the request ends.
        showPromosOnline(titleId).doAfterTerminate {
            mvpView?.onLoadFinish()
        }
            .subscribe(
                { Timber.d("Successfully fetched ${it.size} Promos") },
                { Timber.d(it, "Failed to fetch Promos") })
            .addTo(disposables)
    }

    fun updateViewProgress(titleId: Long): Unit {
        updateViewProgressOnline(titleId).subscribe(
            { Timber.d("Updated view progress for Episodes") },
            { Timber.d(it, "Failed to update view progress for Episodes") })
            .addTo(disposables)
    }
}

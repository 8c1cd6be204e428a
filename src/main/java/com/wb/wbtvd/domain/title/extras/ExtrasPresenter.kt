/*
 * Loads a title's extra videos and their watch progress for an MVP view. fetchData asks for the
 * title's video assets in a fixed set of content types and keeps the top-level ones in assetList.
 * It then fetches each video to copy its streaming-only flag, requests thumbnails for all ids, and
 * hands the list and thumbnails to the view on the main thread. updateViewProgress repeats the
 * asset query and then looks up a watch-list entry per video id. assetList is state shared across
 * steps of one fetch chain, and every subscription is added to disposables.
 */
package com.wb.wbtvd.domain.title.extras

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

class ExtrasPresenter : BasePresenter<ExtrasView>() {

    /**
     * Both asset queries send this list, so changing it changes which extras appear in the list
     * and in the progress lookup alike.
     */
    private val contentTypeList =
        listOf(
            Video.ContentTypeEnum.EPK.queryString,
            Video.ContentTypeEnum.FEATURETTE.queryString,
            Video.ContentTypeEnum.INTERVIEW.queryString,
            Video.ContentTypeEnum.PROMOTIONAL_SPECIAL.queryString,
            Video.ContentTypeEnum.BTS_FINISHED.queryString,
            Video.ContentTypeEnum.PANEL.queryString,
            Video.ContentTypeEnum.EVENT_FOOTAGE.queryString,
            Video.ContentTypeEnum.OPEN_ENDS.queryString,
            Video.ContentTypeEnum.WEBISODE.queryString,
            Video.ContentTypeEnum.SALES_PRESENTATION.queryString,
            Video.ContentTypeEnum.SIZZLE_REEL.queryString,
            Video.ContentTypeEnum.BRAND_EXTENSION.queryString,
            Video.ContentTypeEnum.INTEGRATION_CLIP.queryString,
            Video.ContentTypeEnum.SALES_KIT.queryString,
            Video.ContentTypeEnum.MARKETING_KIT.queryString
        )

    /**
     * Replaced, not appended, on each successful title response; later steps of the chain read it,
     * so the view gets the filtered list rather than the raw response.
     */
    private var assetList = listOf<TitleAssetDetail>()

    fun fetchData(titleId: Long) {
        mvpView?.onLoadStart()
        showExtrasOnline(titleId)
            .doAfterTerminate {
                // doAfterTerminate runs after success or error, so the loading state started above
                // always ends.
                mvpView?.onLoadFinish()
            }.subscribe({
                Timber.d("Successfully fetched ${it.size} Extras")
            }, {
                Timber.d(it, "Failed to fetch Extras")
            }).addTo(disposables)
    }

    fun updateViewProgress(titleId: Long) {
        updateViewProgressOnline(titleId)
            .subscribe({
                Timber.d("Updated view progress for Extras")
            }, {
                Timber.d(it, "Failed to update view progress for Extras")
            }).addTo(disposables)
    }

    private fun showExtrasOnline(titleId: Long): Single<List<VideoThumbnailURL>> =
        titleServiceOnline()
            .getAssetsByTitleV2(titleId, OrderItem.AssetTypeEnum.VIDEO.serializedValue, contentTypeList)
            .doOnError { Timber.d(it, "Failed to fetch Extras from NETWORK") }
            .map {
                // Keeps only assets with no parentStackAssetId, so stacked child assets are
                // dropped before any video request.
                assetList = it.filter { titleAssetDetail ->
                    titleAssetDetail.parentStackAssetId == null
                }
                assetList
            }
            .flattenAsObservable {
                // Assets with a null assetId stay in assetList, and so reach onShowExtraList, but
                // get no video or thumbnail request.
                it.mapNotNull { titleAssetDetail -> titleAssetDetail.assetId }
            }
            .flatMapSingle { assetId ->
                videoServiceOnline().getVideoByVideoId(assetId, null)
            }
            .map {
                // Copy the video's streaming-only flag onto the matching asset
                assetList.firstOrNull { titleAssetDetail ->
                    it.id == titleAssetDetail.assetId
                }?.streamOnly = it.streamingOnly
                // Every video response emits the same full id list; with three assets, three
                // identical lists are emitted and lastOrError keeps only the final one.
                assetList.mapNotNull { assets ->
                    assets.assetId
                }
            }
            .lastOrError()
            .flatMap {
                // lastOrError waits for every video response, then the thumbnails are requested
                // once for the full id list.
                videoServiceOnline().getVideoThumbnailUrls(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // By now each matched asset carries the streamOnly value from its video.
                mvpView?.onShowExtraList(assetList)
                mvpView?.onOnlineShowThumbnails(it)
            }
            .doFinally {
                // doFinally runs on success and on error. An empty list makes flattenAsObservable
                // emit nothing, so lastOrError fails, and this is where the empty state is shown.
                // If the title fetch itself fails, assetList keeps its previous value, which
                // starts empty.
                when {
                    assetList.isEmpty() -> mvpView?.onEmptyList()
                }
            }

    /**
     * Each id is looked up on its own; results may arrive out of input order because flatMapSingle
     * merges them.
     */
    private fun showViewProgressOnline(videoIds: List<Long>) {
        Observable.fromIterable(videoIds)
            .flatMapSingle {
                userWatchListServiceOnline().getWatchListByVideoId(it)
                    .onErrorResumeNext {
                        // A failed lookup becomes a default entry instead of an error, so one
                        // failure does not stop toList from completing.
                        Single.just(WatchListDetail())
                    }
            }.toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Removing entries with a null assetId keeps rows without an asset out of what the
                // view gets.
                it.removeAll { watchlist ->
                    watchlist.assetId == null
                }
                mvpView?.onShowWatchlist(it)
            }, {
                Timber.d(it, "Failed to fetch WatchLists from NETWORK")
            }).addTo(disposables)
    }

    /**
     * A new service is built from the application's authorized client on every call.
     */
    private fun titleServiceOnline() =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(
            TitleApi::class.java
        )

    /**
     * Same query and top-level filter as showExtrasOnline, but assetList is left untouched and the
     * view gets no extras list.
     */
    private fun updateViewProgressOnline(titleId: Long): Single<List<Long>> =
        titleServiceOnline()
            .getAssetsByTitleV2(titleId, OrderItem.AssetTypeEnum.VIDEO.serializedValue, contentTypeList)
            .doOnError { Timber.d(it, "Failed to fetch Extras from NETWORK") }
            .map {
                it.filter { titleAssetDetail ->
                    titleAssetDetail.parentStackAssetId == null
                }
            }
            .map {
                it.mapNotNull { assets ->
                    assets.assetId
                }
            }
            .doOnSuccess {
                // The watch-list fetch is a separate subscription, so its errors are only logged
                // there and never reach updateViewProgress's error handler.
                showViewProgressOnline(it)
            }

    private fun userWatchListServiceOnline() =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(
            UserWatchListApi::class.java
        )

    private fun videoServiceOnline() =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(
            VideoApi::class.java
        )
}

/*
 * Loads a title's video assets for a special-event screen, enriches them and hands them to the
 * view. fetchData runs one Rx chain: it fetches the assets filtered by contentTypeList and caches
 * them in assetList. It then fetches each asset's video to copy details onto the cached assets,
 * requests thumbnails for the collected ids, and delivers thumbnails and assets on the main
 * thread. updateViewProgress separately re-fetches the asset ids and fans out watch-list lookups.
 * Every subscription is added to disposables.
 */
package com.wb.wbtvd.domain.title.special_event

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import android.util.Log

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

import io.reactivex.rxjava3.schedulers.Schedulers

import timber.log.Timber

class SpecialEventPresenter : BasePresenter<SpecialEventView>() {
    /**
     * Replaced by each fetchData run. The video step then mutates its elements in place, so
     * onShowFeature receives the enriched objects.
     */
    var assetList : List<TitleAssetDetail> = listOf()
    /**
     * Content-type query strings sent with both asset requests, so the feature list and the
     * view-progress lookups cover the same set of assets.
     */
    val contentTypeList = listOf(
        Video.ContentTypeEnum.FULL_EPISODE.queryString,
        Video.ContentTypeEnum.FULL_PROGRAM.queryString,
        Video.ContentTypeEnum.FEATURE.queryString,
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
        Video.ContentTypeEnum.MARKETING_KIT.queryString,
        Video.ContentTypeEnum.SERIES_LAUNCH_PROMO.queryString,
        Video.ContentTypeEnum.SEASON_LAUNCH_PROMO.queryString,
        Video.ContentTypeEnum.MID_SEASON_PROMO.queryString,
        Video.ContentTypeEnum.EPISODIC_PROMO.queryString,
        Video.ContentTypeEnum.GENERIC_PROMO.queryString,
        Video.ContentTypeEnum.TEASER.queryString,
        Video.ContentTypeEnum.TRAILER.queryString,
        Video.ContentTypeEnum.NEXT_ON.queryString,
        Video.ContentTypeEnum.RECAP.queryString,
        Video.ContentTypeEnum.TV_SPOT.queryString,
        Video.ContentTypeEnum.SNEAK_PEEK.queryString,
    )

    /**
     * onLoadFinish runs through doFinally, so the loading state ends on success, error or
     * disposal. The subscriber itself only logs, because the view updates happen inside
     * showFeatureOnline.
     */
    fun fetchData(titleId : Long) {
        mvpView?.onLoadStart()
        showFeatureOnline(titleId)
            .doFinally { mvpView?.onLoadFinish() }
            .subscribe({featureList ->
                Timber.d("Successfully fetched ${featureList.size} Special EVents")
            }, { error ->
                Timber.d(error, "Failed to fetch Special EVents")
            }).addTo(disposables)
    }

    /**
     * Only logs the outcome; watch-list results reach the view through the doOnSuccess side effect
     * in updateViewProgressOnline.
     */
    fun updateViewProgress(titleId : Long){
        updateViewProgressOnline(titleId)
            .subscribe({
                Timber.d("Updated view progress for Episodes")
            },{ error ->
                Timber.d(error, "Failed to update view progress for Episodes")
            }).addTo(disposables)
    }

    /**
     * With no assets, flatMapIterable emits nothing and toList yields an empty list. firstElement
     * still emits it, so the thumbnail request is made with no ids.
     */
    private fun showFeatureOnline(titleId : Long) : Maybe<List<VideoThumbnailURL>>{
        return titleServiceOnline().getAssetsByTitleV2(titleId, OrderItem.AssetTypeEnum.VIDEO.serializedValue, contentTypeList)
            .doOnError { Timber.d(it, "Failed to fetch Feature assets from BRAINIAC")}
            .map {assets ->
                assetList = assets
                // The list is stored before the per-video calls so the later map step can look up
                // assets by id.
                assetList }
            .toObservable()
            .flatMapIterable { assets ->  assets}
            .flatMapSingle { asset ->
                videoServiceOnline().getVideoByVideoId(asset.assetId!!,null)
            }
            // Copies the video's streaming flag and synopsis onto the matching asset
            .map { video ->
                Log.i("SPECIAL_EVENT","CHECKING THE VIDEO ID FOR = ${video.id}")
                // flatMapSingle emits videos in completion order, not list order, so the matching
                // asset is looked up by id rather than by position.
                val asset  = assetList.find { it.assetId == video.id }
                asset?.streamOnly = video.streamingOnly
                asset?.videoSynopsis = video.videoSynopsis
                // The emitted ids are gathered by toList into one list. For example, three assets
                // give a single list of three ids.
                asset?.assetId!!
            }
            .toList()
            .toObservable()
            .firstElement()
            .flatMapSingle { asset ->
                Log.i("SPECIAL_EVENT","CHECKING THE THUMBNAILS ID FOR = $asset")
                // This step receives that whole id list from firstElement, not a single id, so
                // thumbnails are requested in one call.
                videoServiceOnline().getVideoThumbnailUrls(asset)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSuccess { thumbnails ->
                Log.i("SPECIAL_EVENT","===============================================")
                // Thumbnails are pushed before assets. Both calls run on the main thread because
                // of the earlier observeOn.
                mvpView?.onShowThumbnailList(thumbnails)
                mvpView?.onShowFeature(assetList)
            }
    }

    /**
     * A failed lookup for one id is replaced by an empty WatchListDetail, so the other ids still
     * produce entries. The list keeps one entry per id, in completion order.
     */
    private fun showViewProgressOnline(list: List<Long>){
        Observable.fromIterable(list)
            .flatMapSingle { videoId ->
                userWatchListServiceOnline().getWatchListByVideoId(videoId)
                    .onErrorResumeNext { Single.just(WatchListDetail()) } }
            .onErrorReturn { WatchListDetail() }
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({watchList ->
                mvpView?.onShowWatchlist(watchList.toList())
            }, { error ->
                Timber.d(error, "Failed to fetch WatchLists")
            }).addTo(disposables)
    }

    /**
     * Builds a new service from the application's authorized client on every call; the other
     * service getters follow the same pattern.
     */
    private fun titleServiceOnline() : TitleApi{
        return WMSApplication.instance
            .brainiacAuthorizedOnline
            .createService(TitleApi::class.java)
    }
    /**
     * Assets whose assetId is null are dropped by mapNotNull, so no watch-list lookup is made for
     * them.
     */
    private fun updateViewProgressOnline(titleId : Long) : Single<List<Long>>{
        return titleServiceOnline().getAssetsByTitleV2(titleId, OrderItem.AssetTypeEnum.VIDEO.serializedValue, contentTypeList)
            .doOnError { Timber.d(it, "Failed to fetch Feature assets")}
            .map { assets ->
                assets.mapNotNull { asset ->
                    asset.assetId
                } }
            .doOnSuccess { list ->
                showViewProgressOnline(list)
            }
    }

    /**
     * Supplies the per-video watch-list calls used by showViewProgressOnline.
     */
    private fun userWatchListServiceOnline() : UserWatchListApi{
        return WMSApplication.instance
            .brainiacAuthorizedOnline
            .createService(UserWatchListApi::class.java)
    }

    /**
     * Used for both the per-asset video lookups and the batched thumbnail request.
     */
    private fun videoServiceOnline() : VideoApi{
        return WMSApplication.instance
            .brainiacAuthorizedOnline
            .createService(VideoApi::class.java)
    }

}

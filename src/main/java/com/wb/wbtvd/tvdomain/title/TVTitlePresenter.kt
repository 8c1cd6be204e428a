/*
 * Loads a title's promo videos, extra videos and talent credits so the view can decide which tabs
 * to show. Each check method clears its list, runs the request on the IO scheduler, and stores the
 * result inside map. The matching view callback then runs on the main thread from doFinally,
 * whether the request succeeded or failed. The view should read the emptiness queries only after
 * that callback. Subscriptions are added to the inherited disposables.
 */
package com.wb.wbtvd.tvdomain.title

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import com.wb.brainiac.api.TitleApi
import com.wb.brainiac.api.TitleTalentApi
import com.wb.brainiac.model.OrderItem
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.TitleTalent
import com.wb.brainiac.model.Video
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.mvp.BasePresenter
import timber.log.Timber

class TVTitlePresenter : BasePresenter<TVTitleView>() {

    /**
     * This is a getter, not a stored field, so every access calls createService on the
     * application's authorized client.
     */
    private val titleService: TitleApi
        get() = WMSApplication.instance.brainiacAuthorizedOnline.createService(TitleApi::class.java)

    private val titleTalentService: TitleTalentApi
        get() = WMSApplication.instance.brainiacAuthorizedOnline.createService(TitleTalentApi::class.java)

    /**
     * These lists are written on the IO thread inside map and read on the main thread by the
     * emptiness queries.
     */
    private var talentList: List<TitleTalent> = listOf()
    private var promosList: List<TitleAssetDetail> = listOf()
    private var extrasList: List<TitleAssetDetail> = listOf()

    /**
     * These content types are the query filter for extras. None of them appears in
     * promosContentTypeList.
     */
    private val extrasContentTypeList = listOf(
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

    private val promosContentTypeList = listOf(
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

    /**
     * This reports true before the matching callback has run, and also after a failed request,
     * because each list is cleared before its call.
     */
    fun areExtrasEmpty(): Boolean = extrasList.isEmpty()

    fun areTalentsEmpty(): Boolean = talentList.isEmpty()

    fun arePromosEmpty(): Boolean = promosList.isEmpty()

    fun checkPromosOnline(titleId: Long) {
        // The list is cleared first, so a failed request leaves no promos from an earlier call.
        promosList = listOf()
        // Only VIDEO assets are requested. doFinally runs after success, error or disposal. The
        // empty subscribe swallows the error after doOnError has logged it.
        titleService.getAssetsByTitleV2(titleId, OrderItem.AssetTypeEnum.VIDEO.serializedValue, promosContentTypeList)
            .doOnError { throwable ->
                Timber.d(throwable, "Failed to fetch Promos from NETWORK")
            }
            .map { titleAssetDetails ->
                // Keep only top-level assets, not those stacked under a parent asset
                promosList = titleAssetDetails
                    .filter { titleAssetDetail -> titleAssetDetail.parentStackAssetId == null }
                // For example, if 5 assets come back and 2 have a parentStackAssetId, promosList
                // keeps 3.
                promosList
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mvpView?.checkPromosTab() }
            .subscribe { _, _ -> }
            .addTo(disposables)
    }

    /**
     * This follows the same flow as checkPromosOnline, but uses the extras content types and calls
     * checkExtrasTab.
     */
    fun checkExtrasOnline(titleId: Long) {
        extrasList = listOf()
        titleService.getAssetsByTitleV2(titleId, OrderItem.AssetTypeEnum.VIDEO.serializedValue, extrasContentTypeList)
            .doOnError { throwable ->
                Timber.d(throwable, "Failed to fetch Extras from NETWORK")
            }
            .map { titleAssetDetails ->
                // Keep only top-level assets, not those stacked under a parent asset
                extrasList = titleAssetDetails
                    .filter { titleAssetDetail -> titleAssetDetail.parentStackAssetId == null }
                extrasList
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mvpView?.checkExtrasTab() }
            .subscribe { _, _ -> }
            .addTo(disposables)
    }

    /**
     * Unlike the asset calls, the talent list is kept whole, with no parent-stack filter, and
     * checkCreditsTab is called at the end.
     */
    fun checkTalentsOnline(titleId: Long) {
        talentList = listOf()
        titleTalentService.getTitleTalentsByTitleId(titleId)
            .map { titles ->
                talentList = titles
            }
            .doOnError { throwable ->
                Timber.d(throwable, "Failed to fetch Talent from NETWORK")
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mvpView?.checkCreditsTab() }
            .subscribe { _, _ -> }
            .addTo(disposables)
    }
}

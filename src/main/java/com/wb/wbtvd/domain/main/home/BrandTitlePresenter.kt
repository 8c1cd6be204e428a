package com.wb.wbtvd.domain.main.home

import com.wb.brainiac.api.TitleApi
import com.wb.brainiac.model.EventTitle
import com.wb.brainiac.model.Title
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.mvp.BasePresenter
import com.wb.wbtvd.mvp.MvpView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * Titles of a brand's events (phone and TV brand pages): each event title gets its title's current
 * details, or leaves the page when its title can't be had.
 */
class BrandTitlePresenter : BasePresenter<BrandTitlePresenter.BrandTitleView>() {

    interface BrandTitleView : MvpView {
        fun onShowItems()
        fun removeItem(title: Title, eventTitle: EventTitle)
        fun updateItemInfo(title: Title, eventTitle: EventTitle)
    }

    private fun titleServiceOnline(): TitleApi =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(TitleApi::class.java)

    /**
     * Updates the event titles one by one, in their order, then calls [BrandTitleView.onShowItems].
     */
    fun getTitleInfoForEventTitles(eventTitles: List<EventTitle>) {
        Observable.fromIterable(eventTitles.toList())
            .concatMapMaybe { eventTitle ->
                titleServiceOnline().getTitleByTitleId(eventTitle.titleId ?: 0L)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { title -> mvpView?.updateItemInfo(title, eventTitle) }
                    .doOnError { error ->
                        Timber.w(error, "Failed to fetch title ${eventTitle.titleId} of a brand")
                        eventTitle.title?.let { mvpView?.removeItem(it, eventTitle) }
                    }
                    .toMaybe()
                    .onErrorComplete()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mvpView?.onShowItems() }
            .subscribe({ }, { error -> mvpView?.onError(error) })
            .addTo(disposables)
    }
}

/*
 * Loads one Title over the network and drives the view through start, result and finish calls.
 * fetchData signals the start. fetchTitleOnline then requests the Title from a TitleApi created
 * per call, passes it to onLoadTitle on the main thread, and reduces the outcome to true or false.
 * fetchData turns false back into an error for onError, calls onLoadFinish after either outcome
 * and adds the subscription to disposables.
 */
package com.wb.wbtvd.domain.title.title_synopsis

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import com.wb.brainiac.api.TitleApi
import com.wb.brainiac.model.Title
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.mvp.BasePresenter
import timber.log.Timber

class TitleSynopsisPresenter : BasePresenter<TitleSynopsisView>() {

    /**
     * Fetch Title using specified id.
     */
    private fun fetchTitleOnline(titleId: Long): Single<Boolean> = titleServiceOnline()
        .getTitleByTitleId(titleId)
        .doOnError { Timber.i(it, "Failed to fetch Title from NETWORK") }
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSuccess { title: Title ->
            mvpView?.onLoadTitle(title)
        }
        .map { true }
        .onErrorReturn { false }

    /**
     * Creates [TitleApi] instance to work with online data.
     */
    private fun titleServiceOnline(): TitleApi =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(TitleApi::class.java)

    /**
     * Function that fetches Title data and updates view.
     */
    fun fetchData(titleId: Long) {

        mvpView?.onLoadStart()

        // fetchTitleOnline never errors, so false is rebuilt into an error carrying the id to
        // reach the error branch.
        fetchTitleOnline(titleId)
            .flatMap { fetched ->
                if (fetched) Single.just(fetched)
                else Single.error(IllegalStateException("Failed to fetch Title $titleId"))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { mvpView?.onLoadFinish() }
            .subscribe({
                Timber.d("Successfully fetched Title and Talents")
            }, {
                Timber.w(it, "Failed to fetch Title and Talents")
                mvpView?.onError(it)
            }).addTo(disposables)
    }
}

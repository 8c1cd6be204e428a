/*
 * Loads an episode's title and talent list from the network and hands each one to the view on the
 * main thread as soon as it arrives. Each private fetch turns its own error into a false result,
 * so the zip in fetchData receives both outcomes instead of failing early. The zip fails only when
 * either result is false. The view gets onLoadStart first and onLoadFinish when the combined
 * stream ends. The subscription joins the presenter's disposables.
 */
package com.wb.wbtvd.domain.title.episode_synopsis

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import com.wb.brainiac.api.TitleApi
import com.wb.brainiac.api.TitleTalentApi
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.mvp.BasePresenter
import timber.log.Timber

class EpisodeSynopsisPresenter : BasePresenter<EpisodeSynopsisView>() {

    // Shows the title on the main thread; emits true on success, false on error
    private fun fetchTitleOnline(titleId: Long): Single<Boolean> {
        return titleServiceOnline().getTitleByTitleId(titleId)
            .doOnError { Timber.i(it, "Failed to fetch Title from NETWORK") }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { mvpView?.onShowTitle(it) }
            .map { true }
            .onErrorReturn { false }
    }

    // Shows the talent list on the main thread; emits true on success, false on error
    private fun showTalentOnline(titleId: Long): Single<Boolean> {
        return titleTalentServiceOnline().getTitleTalentsByTitleId(titleId)
            .doOnError { Timber.i(it, "Failed to fetch Talent from NETWORK") }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { mvpView?.onShowTalentList(it) }
            .map { true }
            .onErrorReturn { false }
    }

    /**
     * Both service getters go through the application singleton's authorized online client each
     * time a fetch is set up.
     */
    private fun titleServiceOnline() =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(TitleApi::class.java)

    private fun titleTalentServiceOnline() =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(TitleTalentApi::class.java)

    fun fetchData(titleId: Long) {
        mvpView?.onLoadStart()
        // Both requests must succeed for the synopsis to be complete
        Observable.zip(
            fetchTitleOnline(titleId).toObservable(),
            showTalentOnline(titleId).toObservable()
        ) { titleResult, talentResult ->
            titleResult && talentResult
        }
            .map {
                // A false result becomes an error here, so the subscriber's error branch logs the
                // failure, while any half that succeeded has already been shown.
                if (!it) {
                    throw RuntimeException("Failed to prepare episode synopsis")
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mvpView?.onLoadFinish() }
            .subscribe(
                { Timber.d("Successfully fetched Title and Talents") },
                { Timber.w(it, "Failed to fetch Title and Talents") }
            )
            .addTo(disposables)
    }

}

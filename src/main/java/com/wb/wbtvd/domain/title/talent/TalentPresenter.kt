/*
 * Fetches one title's talent list over the network and hands it to the attached view. fetchData
 * signals load start, subscribes to the chain built by showTalentOnline, and adds the subscription
 * to disposables. onLoadFinish fires once the request succeeds or fails.
 */
package com.wb.wbtvd.domain.title.talent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import com.wb.brainiac.api.TitleTalentApi
import com.wb.brainiac.model.TitleTalent
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.mvp.BasePresenter
import timber.log.Timber

class TalentPresenter : BasePresenter<TalentView>() {

    /**
     * Errors are logged here and again in fetchData; the view gets the list only on success, on
     * the main thread.
     */
    private fun showTalentOnline(titleId: Long): Single<List<TitleTalent>> {
        return titleTalentServiceOnline().getTitleTalentsByTitleId(titleId)
            .doOnError {
                Timber.d(it, "Failed to fetch Talent from NETWORK")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { mvpView?.onShowTalentOnline(it) }
    }

    private fun titleTalentServiceOnline(): TitleTalentApi {
        return WMSApplication.getInstance().brainiacAuthorizedOnline.createService(TitleTalentApi::class.java)
    }

    fun fetchData(titleId: Long) {
        mvpView?.onLoadStart()

        showTalentOnline(titleId)
            .doAfterTerminate {
                mvpView?.onLoadFinish()
            }
            .subscribe({ talentList ->
                Timber.d("Successfully fetched ${talentList.size} Talents")
            }, { exception ->
                Timber.w(exception, "Failed to fetch Talent")
            })
            .addTo(disposables)
    }

}

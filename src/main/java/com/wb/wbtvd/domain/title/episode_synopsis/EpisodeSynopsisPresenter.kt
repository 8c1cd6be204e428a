package com.wb.wbtvd.domain.title.episode_synopsis

import H7.j_2
import H7.p_2
import J7.a_2
import com.wb.brainiac.api.TitleApi
import com.wb.brainiac.api.TitleTalentApi
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.mvp.BasePresenter
import timber.log.Timber

/**
 * Loads one title and its talent list, and reports both to the view; mvpView may be null, and then
 * those view calls are skipped.
 */
class EpisodeSynopsisPresenter : BasePresenter<EpisodeSynopsisView>() {

    // Shows the title on the main thread; emits true on success, false on error
    private fun fetchTitleOnline(titleId: Long): p_2<Boolean> {
        return titleServiceOnline().getTitleByTitleId(titleId)
            .h { Timber.i(it, "Failed to fetch Title from NETWORK") }
            .t(a_2.b())
            .j { mvpView?.onShowTitle(it) }
            .s { true }
            .v { false }
    }

    // Shows the talent list on the main thread; emits true on success, false on error
    private fun showTalentOnline(titleId: Long): p_2<Boolean> {
        return titleTalentServiceOnline().getTitleTalentsByTitleId(titleId)
            .h { Timber.i(it, "Failed to fetch Talent from NETWORK") }
            .t(a_2.b())
            .j { mvpView?.onShowTalentList(it) }
            .s { true }
            .v { false }
    }

    private fun titleServiceOnline() =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(TitleApi::class.java)

    private fun titleTalentServiceOnline() =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(TitleTalentApi::class.java)

    /**
     * onLoadStart is called before either request is built. The subscription goes into disposables
     * like the presenter's other work.
     */
    fun fetchData(titleId: Long) {
        mvpView?.onLoadStart()
        // Both requests must succeed for the synopsis to be complete
        j_2.c0(
            fetchTitleOnline(titleId).B(),
            showTalentOnline(titleId).B()
        ) { titleResult, talentResult ->
            titleResult && talentResult
        }
            .J {
                // Both flags are joined with AND, so one false result is enough to reach this
                // throw; the message does not say which request failed.
                if (!it) {
                    throw RuntimeException("Failed to prepare episode synopsis")
                }
            }
            .K(a_2.b())
            .h { mvpView?.onLoadFinish() }
            .R(
                { Timber.d("Successfully fetched Title and Talents") },
                { Timber.w(it, "Failed to fetch Title and Talents") }
            )
            .addTo(disposables)
    }

}

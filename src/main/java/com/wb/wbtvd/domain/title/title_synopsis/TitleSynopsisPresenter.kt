package com.wb.wbtvd.domain.title.title_synopsis

import H7.p_2
import J7.a_2
import com.wb.brainiac.api.TitleApi
import com.wb.brainiac.model.Title
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.mvp.BasePresenter
import timber.log.Timber

/**
 * The view may be detached at any time, so every view call goes through mvpView?. and is skipped
 * when it is null.
 */
class TitleSynopsisPresenter : BasePresenter<TitleSynopsisView>() {

    /**
     * Fetch Title using specified id.
     */
    private fun fetchTitleOnline(titleId: Long): p_2<Boolean> = titleServiceOnline()
        .getTitleByTitleId(titleId)
        .h { Timber.i(it, "Failed to fetch Title from NETWORK") }
        .t(a_2.b())
        .j { title: Title ->
            mvpView?.onLoadTitle(title)
        }
        .s { true }
        .v { false }

    /**
     * Creates [TitleApi] instance to work with online data.
     */
    private fun titleServiceOnline(): TitleApi =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(TitleApi::class.java)

    /**
     * Function that fetches Title data and updates view.
     */
    fun fetchData(titleId: Long) {

        // Reported before the request is built, so the view hears of the load even when the fetch
        // fails.
        mvpView?.onLoadStart()

        fetchTitleOnline(titleId)
            .t(a_2.b())
            .f { mvpView?.onLoadFinish() }
            .y({
                Timber.d("Successfully fetched Title and Talents")
            }, {
                Timber.w(it, "Failed to fetch Title and Talents")
            }).addTo(disposables)
    }
}

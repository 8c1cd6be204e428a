package com.wb.wbtvd.tvdomain.talent

import com.wb.brainiac.api.TalentApi
import com.wb.brainiac.api.TitleApi
import com.wb.brainiac.model.Title
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.mvp.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * Loads a talent, the titles of its roles with the root title of each that has a parent, and the
 * root title hierarchy of a tapped title, for the phone and TV talent pages.
 */
class TalentDetailPresenter : BasePresenter<TalentDetailView>() {

    /**
     * Titles whose root lookup was skipped (no parent, or a failed call); with the root titles
     * found they make up the talent's titles once all have been handled.
     */
    var skipCount = 0
        private set

    fun getTalentInfo(talentId: Long) {
        talentServiceOnline().getTalentByTalentId(talentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mvpView?.onShowTalentDetail(it) }, {
                Timber.d(it, "Failed to fetch Talent")
                mvpView?.onError(it)
            })
            .addTo(disposables)
    }

    /**
     * Shows the roles, then fetches each role's title and, for a title with a parent, its root
     * title; doAfterTerminateApiCall follows each title's calls, and the empty list.
     */
    fun fetchDataForTalentTitles(talentId: Long) {
        skipCount = 0
        talentServiceOnline().getTitleRolesByTalentIdForWeb(talentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ roles ->
                mvpView?.onShowAllTalentTitles(roles)
                if (roles.isEmpty()) mvpView?.doAfterTerminateApiCall()
                roles.mapNotNull { it.titleId }.distinct().forEach { fetchTitle(it) }
            }, {
                Timber.d(it, "Failed to fetch the Talent's titles")
                mvpView?.onShowAllTalentTitles(emptyList())
                mvpView?.doAfterTerminateApiCall()
            })
            .addTo(disposables)
    }

    private fun fetchTitle(titleId: Long) {
        titleServiceOnline().getTitleByTitleId(titleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { mvpView?.onGetTitleForTalentRole(it) }
            .flatMap { title -> rootTitle(title).map { root -> title to root } }
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { mvpView?.doAfterTerminateApiCall() }
            .subscribe({ (title, root) ->
                if (root.id == title.id) skipCount++ else mvpView?.onGetRootTitleFromTitle(title.id, root)
            }, {
                Timber.d(it, "Failed to fetch the root of title $titleId")
                skipCount++
            })
            .addTo(disposables)
    }

    /**
     * The title itself when it has no parent, else the root title of its hierarchy.
     */
    private fun rootTitle(title: Title): Single<Title> {
        if (title.parentTitleId == null) return Single.just(title)
        return titleServiceOnline().getRootTitleByTitleId(title.id)
            .subscribeOn(Schedulers.io())
            .flatMap { results ->
                val rootId = results.list.firstOrNull()?.titleHierarchyPermissionList?.firstOrNull()?.rootTitleId
                if (rootId == null || rootId == title.id) Single.just(title)
                else titleServiceOnline().getTitleByTitleId(rootId)
            }
    }

    /**
     * Hands the tapped title's hierarchy to the view, which opens the root title at its season.
     */
    fun getRootTitleId(titleId: Long) {
        titleServiceOnline().getRootTitleByTitleId(titleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mvpView?.getRootTitleID(titleId, it) }, {
                Timber.d(it, "Failed to fetch the root of title $titleId")
                mvpView?.onError(it)
            })
            .addTo(disposables)
    }

    private fun talentServiceOnline(): TalentApi =
        WMSApplication.getInstance().brainiacAuthorizedOnline.createService(TalentApi::class.java)

    private fun titleServiceOnline(): TitleApi =
        WMSApplication.getInstance().brainiacAuthorizedOnline.createService(TitleApi::class.java)
}

/*
 * Loads a two-level screen of publish lists for the current user and pushes each stage to the
 * attached view. fetchData drives showListsOnline: the parent list is fetched, sorted by
 * displayOrder and handed to the view, then each parent entry that links to another publish list
 * gets its own child request. View callbacks are switched onto the Android main thread.
 * getLoginContent is an independent request for login content. Every subscription is added to
 * disposables.
 */
package com.wb.wbtvd.domain.main.nested

import com.wb.brainiac.api.LoginApi
import com.wb.brainiac.api.PublishListApi
import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.mvp.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class NestedPresenter : BasePresenter<NestedView>() {

    /**
     * Login content comes from the unauthorized client, while publish lists below use the
     * authorized one.
     */
    private fun loginService(): LoginApi =
        WMSApplication.instance.brainiacUnauthorizedOnline.createService(LoginApi::class.java)

    private fun publishListServiceOnline(): PublishListApi =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(PublishListApi::class.java)


    /**
     * The stream emits one child list per expandable parent whose child request succeeds, and
     * completes after the last one. An error from the parent fetch or from any child request ends
     * the whole stream, so onSuccess is then not called.
     */
    private fun showListsOnline(parentListId: Long, brandId: Long?): Observable<List<PublishListItemDisplayName>> {
        return publishListServiceOnline()
            .getPublishListItemsForCurrentUserByPublishListId(parentListId, false, brandId)
            .observeOn(AndroidSchedulers.mainThread())
            .map { lists -> lists.sortedBy { it.displayOrder } }
            .doOnSuccess { parentList -> mvpView?.onAddParentList(parentList) }
            .doOnError { Timber.w(it, "Failed to fetch Parent PublishLists from NETWORK, parentListId: '$parentListId'") }
            .observeOn(Schedulers.io())
            .flatMapObservable { parentList -> Observable.fromIterable(parentList) }
            // only parent lists that point to another publish list can be expanded
            .filter { parentList -> parentList.targetUrl?.publishListId != null }
            .flatMapSingle { parentList ->
                publishListServiceOnline()
                    .getPublishListItemsForCurrentUserByPublishListId(parentList.targetUrl?.publishListId!!, false, brandId)
                    .doOnError { Timber.w(it, "Failed to fetch PublishList from NETWORK") }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { childList ->
                        if (childList.isNotEmpty()) {
                            // Empty child lists are not added to the view, but they still reach
                            // onGlidePrefetch below.
                            mvpView?.addChildList(parentList, childList)
                        }
                    }
            }
            .doOnComplete { mvpView?.onSuccess() }
                            .doOnNext { list ->
                                mvpView?.onGlidePrefetch(list)
                            }
            .doOnError { Timber.w(it, "Failed to fetch Nested data from NETWORK, parentListId: '$parentListId'") }
    }


        /**
         * onLoadStart runs before the request is subscribed. onLoadFinished in doFinally runs
         * after completion, error or disposal.
         */
        fun fetchData(parentListId: Long, brandId: Long?) {
            mvpView?.onLoadStart()
            showListsOnline(parentListId, brandId)
                .doFinally { mvpView?.onLoadFinished() }
                .subscribe({
                    // This logs once per emitted child list, with that child list's size.
                    Timber.d("Successfully fetched ${it.size} Parent screen lists")
                }, {
                    Timber.w(it, "Failed to fetch Parent screen lists")
                    // An error from either the parent or any child fetch reaches the view here.
                    mvpView?.onError(it)
                })
                .addTo(disposables)
        }


    fun getLoginContent() {

        loginService()
            .getLoginContent(WMSApplication.instance.partnerId, WMSApplication.instance.partnerKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { content ->
                    if (content.isNotEmpty())
                        // Only the first item with a non-blank url is shown. If none has one, the
                        // view is not called, and errors are only logged.
                        content.firstOrNull { !it.url.isNullOrBlank() }?.let { item -> mvpView?.onShowLoginContent(item) }
                },
                {
                    val message = it.message
                    Timber.d("LoginContent error: $message and ${it.printStackTrace()}")

                }
            )
            .addTo(disposables)
    }
}

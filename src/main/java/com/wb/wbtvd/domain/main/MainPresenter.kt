/*
 * Presents the main screen and receives app-link actions as an AppLinkListener, forwarding most of
 * them straight to the attached view. An activation link goes through onValidToken to
 * validateToken, which checks the expiry, stores the code in AuthPreferences and then calls the
 * login API on the io scheduler. Progress, success and failure are reported back to the view on
 * the main thread. Every view call goes through the nullable mvpView, so events that arrive while
 * no view is attached are dropped.
 */
package com.wb.wbtvd.domain.main

import android.net.Uri
import com.wb.brainiac.api.LoginApi
import com.wb.brainiac.model.Brand
import com.wb.brainiac.model.TokenizeLoginCredentials
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.domain.main.applink.AppLinkListener
import com.wb.wbtvd.domain.main.applink.AppLinkNavigator
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.mvp.BasePresenter
import com.wb.wbtvd.preferences.AuthPreferences
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class MainPresenter: BasePresenter<MainView>(), AppLinkListener {

    var currentBrand:Brand? = null

    private fun tokenizeLogin(deviceName: String?, tokenizeLoginCode: String) {
        val credentials = TokenizeLoginCredentials(tokenizeLoginCode)
        mvpView?.onProgress()

        val serviceLogin = loginService()
        val disposable = serviceLogin
            .tokenizeLogin(WMSApplication.instance.partnerId, WMSApplication.instance.partnerKey, credentials)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A response that completes but is not successful goes to onTokenizeError; only
                // thrown errors reach onError.
                if (it.isSuccessful)
                    mvpView?.onTokenizeLogin(deviceName)
                else
                    mvpView?.onTokenizeError()
            }, { throwable ->
                mvpView?.onError(throwable)
            })
        disposable.addTo(disposables)
    }

    private fun loginService(): LoginApi {
        return WMSApplication.instance.brainiacAuthorizedOnline.createService(LoginApi::class.java)
    }

    private fun validateToken(deviceName: String?, expiry: Double?, tokenizeLoginCode: String) {
        // A missing expiry becomes 0, so it counts as expired; a value such as 1.7e12 is truncated
        // to that many epoch milliseconds and compared with the current time.
        val expirationDate = expiry?.toLong() ?: 0L
        val isExpired = System.currentTimeMillis() > expirationDate

        val auth = AuthPreferences.from(mvpView?.mvpContext)

        when {
            isExpired -> mvpView?.onTokenizeExpired()
            else -> {
                // The code is saved before the login call, so it stays stored even if that call
                // fails.
                auth?.tokenizeLoginCode = tokenizeLoginCode
                tokenizeLogin(deviceName, tokenizeLoginCode)
            }
        }
    }

    override fun onHomescreen() {
        mvpView?.onGoToHomescreen(-1)
    }

    override fun onTitle(titleId: Long?) {
        mvpView?.onGoToTitle(titleId)
    }

    override fun onGoToFavorites() {
        mvpView?.onGoToFavorites()
    }

    override fun onGoToDownloads() {
        mvpView?.onGoToDownloads()
    }

    override fun onPlayer(titleId: Long, assetId: Long) {
        mvpView?.onGoToPlayer(titleId, assetId)
    }

    override fun onSearch(query: String) {
        mvpView?.showSearchSheet(query)
    }

    override fun onValidToken(deviceName: String?, expireAt: Double?, secureToken: String) {
        validateToken(deviceName, expireAt, secureToken)
    }

    fun resolveDeepLinking(data: Uri?) {
        AppLinkNavigator().resolveAction(data, this)
    }
}

package com.wb.wbtvd.session

import android.content.Context
import android.content.Intent
import com.wb.brainiac.api.HeartBeatApi
import com.wb.player.extensions.isTelevision
import com.wb.wbtvd.app.LauncherActivity
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.domain.login.LoginActivity
import com.wb.wbtvd.preferences.AuthPreferences
import com.wb.wbtvd.tvdomain.login.TVLoginActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Keeps the signed-in session alive with a heartbeat while the app is in use. A heartbeat that
 * the server refuses (401, 403) ends the session: the callback hears of it, and login opens with
 * SESSION_TIMEOUT (from the launcher, its callback opens login). Other failures only tell the
 * callback.
 */
object KeepAlive {

    private const val intervalMinutes = 5L

    var keepAliveCallback: KeepAliveCallback? = null

    /** The screen in front, where login opens when the session ends. */
    var uiContext: Context? = null

    private var heartbeats: Disposable? = null

    fun isRunning(): Boolean = heartbeats?.isDisposed == false

    fun start(context: Context) {
        if (!isRunning()) {
            run(context, intervalMinutes)
        }
    }

    /** Sends a heartbeat now, then keeps beating. */
    fun startImmediately(context: Context) {
        stop()
        run(context, 0L)
    }

    fun stop() {
        heartbeats?.dispose()
        heartbeats = null
    }

    private fun run(context: Context, firstDelayMinutes: Long) {
        uiContext = context
        val heartBeatApi = WMSApplication.instance.brainiacAuthorizedOnline.createService(HeartBeatApi::class.java)
        heartbeats = Observable.interval(firstDelayMinutes, intervalMinutes, TimeUnit.MINUTES, Schedulers.io())
            .concatMapSingle { heartBeatApi.post() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccessful) {
                    val authorization = response.headers()["authorization"]
                    val newAuth = authorization != null &&
                        authorization != AuthPreferences.from(uiContext)?.authorization
                    if (newAuth) {
                        AuthPreferences.from(uiContext)?.authorization = authorization
                        WMSApplication.instance.brainiacAuthorizedOnline.brainiacAuthToken = authorization
                        WMSApplication.instance.brainiacAuthorizedCache.brainiacAuthToken = authorization
                    }
                    keepAliveCallback?.onSuccess(newAuth)
                } else if (response.code() == 401 || response.code() == 403) {
                    Timber.w("Session refused with code %d", response.code())
                    WMSApplication.instance.sessionHandler.softCloseSession()
                    fail(true)
                } else {
                    Timber.w("Heartbeat failed with code %d", response.code())
                    fail(false)
                }
            }, { error ->
                Timber.w(error, "Heartbeat failed")
                fail(false)
            })
    }

    private fun fail(sessionEnded: Boolean) {
        stop()
        val callback = keepAliveCallback
        val context = uiContext
        callback?.onFail()
        when {
            // The launcher's own callback opens login with the asset it was to play.
            !sessionEnded || context == null || context is LauncherActivity -> Unit
            context.isTelevision() ->
                TVLoginActivity.launchNewActivity(context, TVLoginActivity.Companion.Reason.SESSION_TIMEOUT)
            // Login replaces the signed-out screens, as at log-out and as the TV's login does.
            else -> context.startActivity(
                LoginActivity.newIntent(context, LoginActivity.Companion.Reason.SESSION_TIMEOUT)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }
}

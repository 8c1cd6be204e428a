package com.wb.analytics.client

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import android.content.Context
import android.util.Log
import com.wb.analytics.api.AnalyticsApi
import com.wb.analytics.model.Event
import com.wb.analytics.model.LoginEvent
import com.wb.analytics.model.PlayerEvent
import com.wb.analytics.model.ViewEvent
import com.wb.analytics.preferences.AnalyticsPreferences
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response

class AnalyticsClient private constructor() {

    companion object {
        private val builder by lazy { AnalyticsBuilder() }
        /**
         * Shared by every send and login call, so stop() releases all pending requests at once,
         * including a token request waiting to resend an event.
         */
        val disposables: CompositeDisposable = CompositeDisposable()
        internal var pref: AnalyticsPreferences? = null

        /**
         * Initializes the Analytics Client to be used.
         * @param context context is needed to be able to instantiate the Preferences
         */
        fun init(context: Context) {
            // Must run before any send; until pref is set every token lookup yields null and
            // events are not sent.
            this.pref = AnalyticsPreferences.from(context)
            analyticsService()
        }

        /***
         * Stores a new brainiac token in the preferences
         * @param brainiacToken is the new brainiac token provided by the user. This token will be used for further login calls to get a new Analytics Token
         */
        fun updateBrainiacToken(brainiacToken: String) {
            pref?.saveBrainiacToken(brainiacToken)
        }

        /***
         * Clears all the stored preferences.
         */
        fun clearSession() {
            pref?.clearAll()
        }

        /**
         * Sends the player event to the Back End.
         * @param playerEvent event Object that will be sent
         */
        fun sendPlayerEvent(playerEvent: PlayerEvent) {
            sendOrRetryEvent {
                // Set before analyticsServiceAuthorized() so the call carries the stored analytics
                // token instead of whatever token the builder last held.
                builder.analyticsToken = pref?.getAnalyticsToken()
                var d: Disposable? = null
                d = analyticsServiceAuthorized()
                        .sendPlayerEvent(playerEvent)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally { d?.let { disposables.delete(it) } }
                        .subscribe({ response -> logEvent(response, playerEvent) }, { e -> Log.e("AnalyticsClient", e.message, e) })
                        .addTo(disposables)
            }
        }

        /**
         * Sends the player event to the Back End.
         * @param playerEvent event Object that will be sent
         * @param onFinish is the call back that can be used to inject more behaviour then this method. This is a lambda to be called once the API response succeeded our not
         */
        fun sendPlayerEvent(playerEvent: PlayerEvent, onFinish: (Response<Unit>) -> Unit) {
            sendOrRetryEvent {
                builder.analyticsToken = pref?.getAnalyticsToken()
                var d: Disposable? = null
                d = analyticsServiceAuthorized()
                        .sendPlayerEvent(playerEvent)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally { d?.let { disposables.delete(it) } }
                        .subscribe({ response -> logEvent(response, playerEvent)
                            // Runs for any HTTP response, including non-2xx codes, but never on a
                            // network or conversion error, which only reaches the error logger.
                            onFinish.invoke(response)}
                                , { e -> Log.e("AnalyticsClient", e.message, e) })
                        .addTo(disposables)
            }
        }

        /**
         * Sends the login event to the Back End.
         * @param loginEvent event Object that will be sent
         */
        fun sendLoginEvent(loginEvent: LoginEvent) {
            sendOrRetryEvent {
                builder.analyticsToken = pref?.getAnalyticsToken()
                var d: Disposable? = null
                d = analyticsServiceAuthorized()
                        .sendLoginEvent(loginEvent)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally { d?.let { disposables.delete(it) } }
                        .subscribe({ response -> logEvent(response, loginEvent) }, { e -> Log.e("AnalyticsClient", e.message, e) })
                        .addTo(disposables)
            }
        }

        /**
         * Sends the view event to the Back End.
         * @param viewEvent event Object that will be sent
         */
        fun sendViewEvent(viewEvent: ViewEvent) {
            sendOrRetryEvent {
                builder.analyticsToken = pref?.getAnalyticsToken()
                var d: Disposable? = null
                d = analyticsServiceAuthorized()
                        .sendViewEvent(viewEvent)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally { d?.let { disposables.delete(it) } }
                        .subscribe({ response -> logEvent(response, viewEvent) }, { e -> Log.e("AnalyticsClient", e.message, e) })
                        .addTo(disposables)
            }
        }

        /**
         * Releases the pending event subscriptions
         */
        fun stop() {
            disposables.clear()
        }

        /**
         * Adds this subscription to the given container so it can be released later
         */
        private fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
            compositeDisposable.add(this)
            return this
        }

        /**
         * Checks whether the stored token has expired
         */
        private fun tokenHasExpired(): Boolean {
            var tokenExpire: Long
            try {
                // Any exception while reading or converting the expiry falls back to 0 rather than
                // propagating, so sending never throws here.
                tokenExpire = pref?.getTokenInfo()?.expToDate()?.time ?: 0

            } catch (e: Exception) {
                tokenExpire = 0
            }

            // A stored expiry of 0 counts as expired, so a missing preference store, missing token
            // info or an unparsable date all force a new login first. Expiry equal to the current
            // millisecond still counts as valid.
            return System.currentTimeMillis() > tokenExpire
        }

        /**
         * Triggers the call and handle it if there already is a token and it is still valid otherwise will get a new token from the back end to try again
         */
        private fun sendOrRetryEvent(onSendEventNow: () -> Unit) {
            // We're going to compare date from Preferences with current Date
            if (tokenHasExpired()) {
                // if token has expired I need to call the service
                pref?.getBrainiacToken()
                        ?.let {
                            login(it, onSendEventNow)
                        }
            } else {
                // Just do what you're supposed to do
                onSendEventNow.invoke()
            }
        }

        /**
         *  ------ API Consumers ------
         */

        /**
         * Instantiates a new Analytics Service to handle the non authenticated calls
         */
        private fun analyticsService(): AnalyticsApi {
            return builder.createService(AnalyticsApi::class.java)
        }

        /**
         * Instantiates a new Analytics Service to handle only events that must be authenticated
         */
        private fun analyticsServiceAuthorized(): AnalyticsApi {
            return builder.createService(AnalyticsApi::class.java, builder.authBaseUrl)
        }

        /**
         * Gets the analytics token from the server using the brainiac token
         * @param brainiacToken the brainiac token
         * @param onContinueWork does what is needed once the login is finished
         */
        private fun login(brainiacToken: String, onContinueWork: (() -> Unit)? = null) {
            pref?.saveBrainiacToken(brainiacToken)
            // The token request carries the brainiac token itself, not the token the builder
            // shares with the event sends, which another send may change before it goes out.
            var d: Disposable? = null
            d = analyticsService().getAnalyticsToken(brainiacToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { d?.let { disposables.delete(it) } }
                    .subscribe({ response ->
                        // success
                        Log.i("AnalyticsClient", "RESPONSE BODY RECEIVED")
                        pref?.saveToken(response.token)
                        // The pending event runs only after a successful token response; on error
                        // it is logged and the event is not retried.
                        onContinueWork?.invoke()
                    }, { error ->
                        // error
                        Log.e("AnalyticsClient", error.message, error)
                    })
                    .addTo(disposables)
        }

        /**
         * Logs the Analytics event based on the http code response
         * @param response the Analitycs response from the API call
         * @param event it is instance of one of the Events that were send as parameter to the api call
         */
        private fun logEvent(response: Response<Unit>, event: Event) {
            // isSuccessful covers only codes 200 to 299; other codes still arrive here as
            // responses, not as errors.
            if (response.isSuccessful) {
                // Success
                Log.i("AnalyticsClient", "SEND EVENT FOR " + event.javaClass + " SUCCESS")
            } else {
                Log.i("AnalyticsClient", "SEND EVENT FOR " + event.javaClass + " FAIL")
            }

        }
    }

}

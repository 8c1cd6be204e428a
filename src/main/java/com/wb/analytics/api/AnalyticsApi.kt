/*
 * Retrofit endpoints for fetching an analytics token and posting login, page-view and playback
 * events, each returned as an RxJava Single. The event calls return Response<Unit>, so an HTTP
 * error status arrives as a value, not as an error.
 */
package com.wb.analytics.api

import com.wb.analytics.model.AnalyticsToken
import com.wb.analytics.model.LoginEvent
import com.wb.analytics.model.PlayerEvent
import com.wb.analytics.model.ViewEvent
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface AnalyticsApi {

    /**
     * A leading slash resolves against the host root, so any path in the service's base URL is
     * dropped.
     */
    @POST("/system/analytics-token")
    fun getAnalyticsToken(@Header("Authorization") brainiacToken: String): Single<AnalyticsToken>

    @POST("/analytics/user/login")
    fun sendLoginEvent(@Body loginEvent: LoginEvent): Single<Response<Unit>>

    @POST("/analytics/page/view")
    fun sendViewEvent(@Body viewEvent: ViewEvent): Single<Response<Unit>>

    @POST("/analytics/video/playback")
    fun sendPlayerEvent(@Body playerEvent: PlayerEvent): Single<Response<Unit>>
}

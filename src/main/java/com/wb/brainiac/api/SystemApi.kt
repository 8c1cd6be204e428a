/*
 * Declares Retrofit calls for session validation, app version reads and updates, and forward
 * domain checks.
 */
package com.wb.brainiac.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single
import com.wb.brainiac.model.AppVersion
import com.wb.brainiac.model.UserSessionDetail
import retrofit2.Response


interface SystemApi {

    /**
     * Takes no arguments, so the request carries only headers added outside this declaration.
     */
    @POST("system/validate-session")
    fun validateSessionByAuthorizationHeader() : Single<UserSessionDetail>

    @POST("system/validate-session-video/{media-key}")
    fun validateSessionVideoByAuthorizationHeader(@Path("media-key") token: String) : Single<UserSessionDetail>

    @GET("system/app-version")
    fun getAppVersion(@Query("app-name") appName: String?): Single<AppVersion>

    /**
     * The static Content-Type header marks the body as application/json.
     */
    @PUT("system/app-version")
    @Headers("Content-Type:application/json")
    fun saveUpdateAppVersion(@Body appVersion: AppVersion?): Single<AppVersion>

    /**
     * The reply body is discarded, so only the Response status and headers carry the outcome.
     */
    @GET("system/valid-forward-domain")
    fun getValidForwardDomain(@Query("domain") domain: String?): Single<Response<Unit>>
}

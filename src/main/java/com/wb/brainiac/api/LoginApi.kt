/*
 * Declares Retrofit calls for password, QR-code and token login, session renewal and login page
 * content, most of them carrying the partner id and key as headers. Methods that return Response
 * keep non-2xx replies as values. Callers then inspect the status and error body instead of
 * receiving an HttpException.
 */
package com.wb.brainiac.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single
import com.wb.brainiac.model.LoginContent
import com.wb.brainiac.model.LoginError
import com.wb.brainiac.model.LoginToken
import com.wb.brainiac.model.TokenizeLoginCredentials
import com.wb.brainiac.model.UserCredentials
import retrofit2.Response


interface LoginApi {

    /**
     * clear is sent as clear-old-session=true or false, and is omitted when null.
     */
    @POST("login")
    fun post1(
        @Body user: UserCredentials,
        @Header("WBTV-Partner-Id") id: String,
        @Header("WBTV-Partner-Key") key: String,
        @Query("clear-old-session") clear : Boolean?
    ): Single<Response<LoginError>>

    /**
     * The leading slash resolves this path against the base URL's host root, dropping any path the
     * base URL has. Both segments are URL-encoded.
     */
    @GET("/user/device/{installId}/login-token/{loginCode}")
    fun loginWithQrCode(
        @Path("installId") installId: String,
        @Path("loginCode") loginCode: String
    ): Single<Response<LoginError>>

    @POST("user/device/login-token/activate")
    fun tokenizeLogin(
        @Header("WBTV-Partner-Id") id: String,
        @Header("WBTV-Partner-Key") key: String,
        @Body credentials: TokenizeLoginCredentials
    ): Single<Response<Unit>>

    @GET("user/device/login-token")
    fun getLoginToken(): Single<LoginToken>

    /**
     * Same path as getLoginToken, but as a POST that sends a LoginToken and decodes another one in
     * reply.
     */
    @POST("user/device/login-token")
    fun getSecureLoginTokeAndExpireTime(
        @Header("WBTV-Partner-Id") id: String,
        @Header("WBTV-Partner-Key") key: String,
        @Body credentials: LoginToken
    ): Single<LoginToken>

    /**
     * The leading slash also roots this path at the host. installId goes into the path and the
     * token goes in the body.
     */
    @POST("/user/device/{installId}/renew-session")
    fun renewSession(
        @Header("WBTV-Partner-Id") id: String,
        @Header("WBTV-Partner-Key") key: String,
        @Path("installId") installId: String,
        @Body loginToken: LoginToken
    ): Single<Response<LoginError>>

    @GET("web/login-content")
    fun getLoginContent(@Header("WBTV-Partner-Id") id: String, @Header("WBTV-Partner-Key") key: String): Single<List<LoginContent>>
}

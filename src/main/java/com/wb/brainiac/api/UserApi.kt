/*
 * Declares the Retrofit calls for the user's brand session, user lookup and listing, sessions,
 * playlists, groups and roles, devices, MFA steps, recently watched items, push messages and
 * account-update requests. Calls typed Response<Unit> report only the HTTP status and discard the
 * body, so callers must check isSuccessful. Calls that return a parsed model fail the Single with
 * an HttpException on a non-2xx reply. Several methods share a path, and only the HTTP verb, the
 * headers sent or the type parsed tells them apart.
 */
package com.wb.brainiac.api

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.rxjava3.core.Single

import com.wb.brainiac.NotCacheable
import com.wb.brainiac.model.Brand
import com.wb.brainiac.model.BrowseUser
import com.wb.brainiac.model.OktaMfaStatus
import com.wb.brainiac.model.OktaTransactionId
import com.wb.brainiac.model.OktaVerifyPollResult
import com.wb.brainiac.model.PushMessage
import com.wb.brainiac.model.Role
import com.wb.brainiac.model.UserAccountInformation
import com.wb.brainiac.model.UserDevice
import com.wb.brainiac.model.UserSession
import com.wb.brainiac.model.WatchListDetailFull

import retrofit2.Response



interface UserApi {
    /**
     * The three brand-session paths begin with a slash, so Retrofit resolves them against the host
     * root and drops any path in the base URL, unlike the relative user paths below.
     */
    @GET("/user/session/brand")
    fun getBrandList(): Single<List<Brand>>

    /**
     * Uses a PUT on one brand id, while the DELETE below targets the brand session path with no
     * id.
     */
    @PUT("/user/session/brand/{brand_id}")
    fun putBrandId(
        @Path("brand_id") brandId: Long
    ): Single<Response<Unit>>

    @DELETE("/user/session/brand")
    fun deleteBrandSession(): Single<Response<Unit>>

    /**
     * The id is nullable, but Retrofit rejects a null path value, so a null id fails the request
     * instead of fetching a user.
     */
    @GET("user/{id}")
    fun getUserById(@Path("id") id: Long?): Single<BrowseUser>

    /**
     * Uses the same path as deleteUserSession; only the verb differs.
     */
    @GET("user/{userId}/session")
    fun getUserSessionById(@Path("userId") userId: Long): Single<List<UserSession>>

    @DELETE("user/{userId}/session")
    fun deleteUserSession(@Path("userId") userId: Long): Single<Response<Unit>>

    /**
     * Null filters are left out of the query, and account-status and rep-group repeat their key
     * once per list entry.
     */
    @GET("user")
    fun getUsers(
        @Query("account-status") accountStatus: List<Int>?,
        @Query("start-apply-date") startApplyDate: String?,
        @Query("end-apply-date") endApplyDate: String?,
        @Query("start-expire-date") startExpireDate: String?,
        @Query("end-expire-date") endExpireDate: String?,
        @Query("rep-group") repGroup: List<Long>?,
        @Query("company") company: String?,
        @Query("email") email: String?,
        @Query("name") name: String?,
        @Query("operator") operator: String?,
        @Query("sort-field-name") sortFieldName: String?,
        @Query("sort-direction") sortDirection: String?,
        @Query("offset") offset: Int?,
        @Query("size") size: Int?
    ): Single<List<BrowseUser>>

    /**
     * Shares its path with deleteUserPlayListDetail, which uses DELETE instead of POST.
     */
    @POST("user/{userId}/playlist/{videoId}")
    fun addVideoInUserPlayList(
        @Path("userId") userId: Long,
        @Path("videoId") videoId: Long
    ): Single<Response<Unit>>

    @DELETE("user/{userId}/playlist/{videoId}")
    fun deleteUserPlayListDetail(
        @Path("userId") userId: Long,
        @Path("videoId") videoId: Long
    ): Single<Response<Unit>>

    /**
     * Parses the same BrowseUser type as getUserPlayList and differs only by the mobile path
     * segment.
     */
    @GET("user/{userId}/playlist/mobile")
    fun getUserPlayListForMobile(@Path("userId") userId: Long): Single<BrowseUser>

    @GET("user/{userId}/playlist")
    fun getUserPlayList(@Path("userId") userId: Long): Single<BrowseUser>

    @GET("user/{userId}/group")
    fun getUserGroups(@Path("userId") userId: Long): Single<List<Role>>

    @GET("user/{userId}/role")
    fun getUserRoles(@Path("userId") userId: Long): Single<List<Role>>

    /**
     * Sends the same GET user/device as getUserDeviceList, but without the partner headers.
     */
    @GET("user/device")
    fun getUserDevice(): Single<List<UserDevice>>

    /**
     * requestMFA and requestMFAV2 send the same GET and differ only in how the reply is parsed: an
     * OktaTransactionId here, a list of strings in the V2 call. The caller must use the one that
     * matches the shape of the server's reply. Like every MFA call in this interface, it is marked
     * NotCacheable.
     */
    @GET("user/{userId}/mfa-request")
    @NotCacheable
    fun requestMFA(@Path("userId") userId: Long): Single<OktaTransactionId>

    @GET("user/{userId}/mfa-request")
    @NotCacheable
    fun requestMFAV2(@Path("userId") userId: Long): Single<List<String>>

    /**
     * A null transactionId fails the request, because Retrofit does not accept null path values.
     * The poll result comes wrapped in Response, so a non-2xx status still reaches the caller
     * instead of failing the Single.
     */
    @GET("user/{userId}/mfa-validate/{transactionId}")
    @NotCacheable
    fun validateMFA(
        @Path("userId") userId: Long,
        @Path("transactionId") transactionId: String?
    ): Single<Response<OktaVerifyPollResult>>

    /**
     * Only this MFA read and validateMFA parse a body inside Response. mfa-valid and
     * mfa-activation return just their status.
     */
    @GET("user/{userId}/mfa-status")
    @NotCacheable
    fun getMFAStatus(@Path("userId") userId: Long): Single<Response<OktaMfaStatus>>

    @GET("user/{userId}/mfa-valid")
    @NotCacheable
    fun getMFAValid(@Path("userId") userId: Long): Single<Response<Unit>>

    @GET("user/{userId}/mfa-activation")
    @NotCacheable
    fun activateMFA(@Path("userId") userId: Long): Single<Response<Unit>>

    /**
     * This overload and the next share the same PUT. This one sends no partner headers and parses
     * a BrowseUser, while the next parses a UserDevice.
     */
    @PUT("user/device/{installId}/token")
    fun updateUserDevice(
        @Path("installId") installId: String?,
        @Body userDevice: UserDevice?
    ): Single<BrowseUser>

    /**
     * When wbTVPartnerId or wbTVPartnerKey is null, Retrofit omits that header and still sends the
     * request.
     */
    @PUT("user/device/{installId}/token")
    fun updateUserDevice(
        @Path("installId") installId: String?,
        @Header("WBTV-Partner-Id") wbTVPartnerId: String?,
        @Header("WBTV-Partner-Key") wbTVPartnerKey: String?,
        @Body userDevice: UserDevice?
    ): Single<UserDevice>

    @POST("user/device")
    fun registerUserDevice(
        @Header("WBTV-Partner-Id") wbTVPartnerId: String?,
        @Header("WBTV-Partner-Key") wbTVPartnerKey: String?,
        @Body userDevice: UserDevice?
    ): Single<UserDevice>

    @GET("user/device")
    fun getUserDeviceList(
        @Header("WBTV-Partner-Id") wbTVPartnerId: String?,
        @Header("WBTV-Partner-Key") wbTVPartnerKey: String?
    ): Single<List<UserDevice>>

    /**
     * includeUpNext is sent as include-has-watched and defaults to true, so it appears on every
     * request. brandId defaults to null and is then left out of the query.
     */
    @GET("user/recently-watched")
    @NotCacheable
    fun getRecentlyWatched(
        @Query("content-type") contentType: List<Int>?,
        @Query("size") size: Int?,
        @Query("include-has-watched") includeUpNext: Boolean = true,
        @Query("brand-id") brandId: Long? = null
    ): Single<List<WatchListDetailFull>>

    /**
     * Null offset, size or status list drop out of the query, and each status in the list is sent
     * as its own push-message-status parameter.
     */
    @GET("user/push-notification")
    fun searchPushMessages(
        @Query("offset") offset: Int?,
        @Query("size") size: Int?,
        @Query("push-message-status") pushMessageStatus: List<Int>?
    ): Single<List<PushMessage>>

    /**
     * pushMessage must be non-null, because Retrofit rejects a null body.
     */
    @PUT("user/push-notification")
    fun updatePushMessage(@Body pushMessage: PushMessage?): Single<Response<Unit>>

    /**
     * The account information must be non-null to be sent, and only the HTTP status comes back.
     */
    @POST("user/{userId}/request-update")
    fun requestUserAccountUpdate(
        @Path("userId") userId: Long,
        @Body userAccountInformation: UserAccountInformation?
    ): Single<Response<Unit>>
}

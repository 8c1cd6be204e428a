/*
 * Reads, adds, updates and deletes watch-list entries. Reads go by video id or by user, adds and
 * updates by title id and video id, and deletes by user id and video id. The add and update paths
 * carry no user id, while the list and delete paths do.
 */
package com.wb.brainiac.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.rxjava3.core.Single

import com.wb.brainiac.model.WatchListDetail

import retrofit2.Response



interface UserWatchListApi {
    /**
     * Takes only a video id in the path, with no user id.
     */
    @GET("user/watch-list/{videoId}")
    fun getWatchListByVideoId(
        @Path("videoId") videoId: Long
    ): Single<WatchListDetail>

    /**
     * Sends the same GET with the same query as getUserWatchListV2. This one keeps only the status
     * through Response<Unit> and discards the body, while V2 parses the body as WatchListDetail.
     */
    @GET("user/{userId}/watch-list")
    fun getUserWatchList(
        @Path("userId") userId: Long,
        @Query("start-date-updated") startDateUpdated: String?,
        @Query("publish-mobile") publishMobile: String?,
        @Query("content-type") contentType: List<String>?,
        @Query("return-all") returnAll: Boolean?,
        @Query("offset") offset: Int?,
        @Query("size") size: Int?
    ): Single<Response<Unit>>

    /**
     * Null filters are omitted, and content-type repeats its key once per list entry. A non-2xx
     * reply fails the Single with an HttpException.
     */
    @GET("user/{userId}/watch-list")
    fun getUserWatchListV2(
        @Path("userId") userId: Long,
        @Query("start-date-updated") startDateUpdated: String?,
        @Query("publish-mobile") publishMobile: String?,
        @Query("content-type") contentType: List<String>?,
        @Query("return-all") returnAll: Boolean?,
        @Query("offset") offset: Int?,
        @Query("size") size: Int?
    ): Single<WatchListDetail>

    /**
     * Shares its path with updateVideoInUserWatchList, which uses PUT with a body instead of a
     * bodiless POST.
     */
    @POST("user/watch-list/{titleId}/{videoId}")
    fun addVideoInUserWatchList(
        @Path("titleId") titleId: Long,
        @Path("videoId") videoId: Long
    ): Single<WatchListDetail>

    /**
     * watchListDetail must be non-null, because Retrofit rejects a null body.
     */
    @PUT("user/watch-list/{titleId}/{videoId}")
    fun updateVideoInUserWatchList(
        @Path("titleId") titleId: Long,
        @Path("videoId") videoId: Long,
        @Body watchListDetail: WatchListDetail?
    ): Single<WatchListDetail>

    /**
     * The only watch-list write that names the user in its path, and it returns just the HTTP
     * status.
     */
    @DELETE("user/{userId}/watch-list/{videoId}")
    fun deleteUserWatchListDetail(
        @Path("userId") userId: Long,
        @Path("videoId") videoId: Long
    ): Single<Response<Unit>>
}

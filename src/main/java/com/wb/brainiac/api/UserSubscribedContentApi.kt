/*
 * Reads a user's subscribed content as a header, as a paged list of details, or as one entry keyed
 * by asset type and asset id. It also deletes a single entry by that same key.
 */
package com.wb.brainiac.api

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.rxjava3.core.Single

import com.wb.brainiac.model.SubscribedContentHeader
import com.wb.brainiac.model.SubscribedContentHeaderDetail

import retrofit2.Response



interface UserSubscribedContentApi {

    @GET("user/{userId}/subscribed-content")
    fun getSubscribedContent(@Path("userId") userId: Long): Single<SubscribedContentHeader>

    /**
     * Null offset or size is left out of the query.
     */
    @GET("user/{userId}/subscribed-content/detail")
    fun getSubscribedContentDetailForUser(
        @Path("userId") userId: Long,
        @Query("offset") offset: Int?,
        @Query("size") size: Int?
    ): Single<List<SubscribedContentHeaderDetail>>

    /**
     * Uses the same path as the delete below. assetType is nullable, but Retrofit rejects a null
     * path value, so it must be set.
     */
    @GET("user/{userId}/subscribed-content/{assetType}/{assetId}")
    fun getSubscribedContentByAssetId(
        @Path("userId") userId: Long,
        @Path("assetType") assetType: Int?,
        @Path("assetId") assetId: Long
    ): Single<SubscribedContentHeaderDetail>

    /**
     * Returns only the status, so the caller must check isSuccessful to know whether the entry was
     * removed.
     */
    @DELETE("user/{userId}/subscribed-content/{assetType}/{assetId}")
    fun deleteSubscribedContentByAssetId(
        @Path("userId") userId: Long,
        @Path("assetType") assetType: Int?,
        @Path("assetId") assetId: Long
    ): Single<Response<Unit>>

}

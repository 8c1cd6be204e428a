/*
 * Fetches one user's title subscriptions, optionally narrowed by subscription content types and
 * paged with offset and size. Null arguments drop out of the query.
 */
package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.rxjava3.core.Single

import com.wb.brainiac.NotCacheable
import com.wb.brainiac.model.UserTitleSubscription

interface UserTitleSubscriptionApi {
    /**
     * Each content type in the list is sent as its own subscription-content-type parameter.
     */
    @GET("user/{userId}/title-user-subscription")
    @NotCacheable
    fun getTitleUserSubscriptionsByUserId(
        @Path("userId") userId: Long,
        @Query("subscription-content-type") subscriptionContentType: List<Int>?,
        @Query("offset") offset: Int?,
        @Query("size") size: Int?
    ): Single<UserTitleSubscription>
}

package com.wb.brainiac.api

import D9.Body
import D9.DELETE
import D9.GET
import D9.POST
import D9.Path
import D9.Query
import H7.p_2

import com.wb.brainiac.model.TitleUserSubscription

import retrofit2.Response

import t8.D_2

/**
 * The GET and the POST share one path. The POST sends the whole subscription list as the body and
 * returns the saved list. A lookup by title and user also returns a list, and a delete also names
 * a subscription type. The delete takes its IDs as String while the reads take Long. It returns
 * Response so the caller can check the status code.
 */
interface TitleUserSubscriptionApi {

    // region User: Subscription

    /**
     * This endpoint returns Title user subscription records for the given parent Title ID.
     *
     * @param titleId
     * @return [TitleUserSubscription]
     */
    @GET("title/{titleId}/user-subscription")
    fun getTitleUserSubscriptionsByTitleId(
        @Path("titleId") titleId: Long,
        @Query("subscriptionContentType") subscriptionContentType: List<Int>?
    ): p_2<List<TitleUserSubscription>>
    // TitleToUserSubscription
    @POST("title/{titleId}/user-subscription")
    fun saveTitleUserSubscriptionList(@Path("titleId") titleId: Long,
                                      @Body titleUserSubscriptions: List<TitleUserSubscription>): p_2<List<TitleUserSubscription>>
    /**
     * This endpoint returns Title user subscription record for the given parent Title ID.
     *
     * @param titleId
     * @param userId
     * @return [TitleUserSubscription]
     */
    @GET("title/{titleId}/user-subscription/{userId}")
    fun getTitleUserSubscriptionByTitleAndUserId(@Path("titleId") titleId: Long, @Path("userId") userId: Long): p_2<List<TitleUserSubscription>>
    /**
     * This endpoint delete Title User Subscription
     * and return response code
     *
     * @param titleId
     * @param userId
     * @return
     */
    @DELETE("title/{titleId}/user-subscription/{userId}/subscription-type/{subscriptionType}")
    fun deleteTitleUserSubscription(@Path("titleId") titleId: String?,
                                    @Path("userId") userId: String?,
                                    @Path("subscriptionType") subscriptionType: String?): p_2<Response<D_2>>
    //endregion

}

package com.wb.brainiac.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single

import com.wb.brainiac.model.TitleUserSubscription

import retrofit2.Response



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
    ): Single<List<TitleUserSubscription>>
    // TitleToUserSubscription
    @POST("title/{titleId}/user-subscription")
    fun saveTitleUserSubscriptionList(@Path("titleId") titleId: Long,
                                      @Body titleUserSubscriptions: List<TitleUserSubscription>): Single<List<TitleUserSubscription>>
    /**
     * This endpoint returns Title user subscription record for the given parent Title ID.
     *
     * @param titleId
     * @param userId
     * @return [TitleUserSubscription]
     */
    @GET("title/{titleId}/user-subscription/{userId}")
    fun getTitleUserSubscriptionByTitleAndUserId(@Path("titleId") titleId: Long, @Path("userId") userId: Long): Single<List<TitleUserSubscription>>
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
                                    @Path("subscriptionType") subscriptionType: String?): Single<Response<Unit>>
    //endregion

}

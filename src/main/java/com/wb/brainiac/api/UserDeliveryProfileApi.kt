/*
 * Reads and writes a user's delivery profile and its notification list, all under
 * user/{userId}/delivery-profile. POST and PUT on the profile path differ only in verb, and each
 * write parses the profile or list that the server returns.
 */
package com.wb.brainiac.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import io.reactivex.rxjava3.core.Single

import com.wb.brainiac.model.DeliveryNotification
import com.wb.brainiac.model.DeliveryProfile

interface UserDeliveryProfileApi {

    @GET("user/{userId}/delivery-profile")
    fun getDeliveryProfileByUserId(
        @Path("userId") userId: Long
    ): Single<DeliveryProfile>

    /**
     * The static Content-Type header sets the media type of the sent body to JSON. A null
     * deliveryProfile is rejected, because Retrofit does not accept null bodies.
     */
    @Headers("Content-Type:application/json")
    @POST("user/{userId}/delivery-profile")
    fun saveDeliveryProfile(
        @Path("userId") userId: Long,
        @Body deliveryProfile: DeliveryProfile?
    ): Single<DeliveryProfile>

    /**
     * Takes the same arguments and header as saveDeliveryProfile but uses PUT instead of POST.
     */
    @Headers("Content-Type:application/json")
    @PUT("user/{userId}/delivery-profile")
    fun updateDeliveryProfile(
        @Path("userId") userId: Long,
        @Body deliveryProfile: DeliveryProfile?
    ): Single<DeliveryProfile>

    @GET("user/{userId}/delivery-profile/notification")
    fun getDeliveryNotificationByUserId(
        @Path("userId") userId: Long
    ): Single<List<DeliveryNotification>>

    /**
     * The whole notification list goes in one PUT, and the reply is parsed as the resulting list.
     * A null list is rejected as a body.
     */
    @PUT("user/{userId}/delivery-profile/notification")
    fun addUpdateDeleteDeliveryNotificaiton(
        @Path("userId") userId: Long,
        @Body deliveryNotification: List<DeliveryNotification>?
    ): Single<List<DeliveryNotification>>
}

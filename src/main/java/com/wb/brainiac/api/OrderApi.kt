/*
 * Declares Retrofit calls for carts, orders, order items and title subscriptions. They cover
 * reading and saving the current cart, adding items to it or to a given order, searching orders
 * with filters, and updating, duplicating, submitting or deleting orders. Each nullable query is
 * omitted when null, and each list query repeats its name once per element. Calls returning a
 * Single of a model fail with an HttpException on a non-2xx status. The two deletes instead return
 * Response, so the status itself is the result.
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
import com.wb.brainiac.model.Order
import com.wb.brainiac.model.OrderItem
import com.wb.brainiac.model.TitleUserSubscription
import retrofit2.Response


interface OrderApi {

    @GET("order/cart")
    fun getCartOrder(): Single<Order>

    /**
     * POSTs with no request body and decodes the order the server returns.
     */
    @POST("order/cart")
    fun saveCartOrder(): Single<Order>

    /**
     * Adds an item to the cart without naming an order id, unlike saveOrderItem, which targets the
     * order in the path.
     */
    @POST("order/cart/item")
    fun saveCartOrderItem(@Body orderItem: OrderItem): Single<OrderItem>

    @POST("order")
    fun save(@Body order: Order): Single<Order>

    @POST("order/{orderId}/item")
    fun saveOrderItem(@Path("orderId") orderId: Long, @Body order: OrderItem): Single<OrderItem>

    /**
     * sortField and sortOrder are passed as raw strings, and null values leave the parameters out.
     */
    @GET("order/user-subscription")
    fun findUserSubscription(
        @Query("offset") offset: Int?,
        @Query("size") size: Int?,
        @Query("sort-field") sortField: String?,
        @Query("sort-order") sortOrder: String?,
    ) : Single<List<TitleUserSubscription>>

    @GET("order/{orderId}")
    fun getOrderByOrderId(@Path("orderId") orderId: Long) : Single<Order>

    /**
     * Same order path with a status suffix, decoded into the same Order type as getOrderByOrderId.
     */
    @GET("order/{orderId}/status")
    fun getOrderByOrderIdWithStatus(@Path("orderId") orderId: Long) : Single<Order>

    /**
     * Dates are sent exactly as the caller formats them. Lists expand to repeated parameters:
     * status listOf(1, 3) gives status=1&status=3, and an empty list adds nothing.
     */
    @GET("order/my-orders")
    fun findMyOrders(
        @Query("start-due-date") startDueDate: String?,
        @Query("end-due-date") endDueDate: String?,
        @Query("start-order-date") startOrderDate: String?,
        @Query("end-order-date") endOrderDate: String?,
        @Query("name") name: List<String>?,
        @Query("order-number") orderNumber: List<Long>?,
        @Query("client-user-id") clientUserId: List<Long>?,
        @Query("status")status : List<Int>?,
        @Query("sort-field") sortField: String?,
        @Query("sort-order") sortOrder: String?,
        @Query("operator") operator: String?,
        @Query("offset") offset: Int?,
        @Query("size") size: Int?): Single<List<Order>>

    /**
     * Takes the same filters as findMyOrders except status, sent to the saved-carts path.
     */
    @GET("order/saved-carts")
    fun findMySavedOrders(
        @Query("start-due-date") startDueDate: String?,
        @Query("end-due-date") endDueDate: String?,
        @Query("start-order-date") startOrderDate: String?,
        @Query("end-order-date") endOrderDate: String?,
        @Query("name") name: List<String>?,
        @Query("order-number") orderNumber: List<Long>?,
        @Query("client-user-id") clientUserId: List<Long>?,
        @Query("sort-field") sortField: String?,
        @Query("sort-order") sortOrder: String?,
        @Query("operator") operator: String?,
        @Query("offset") offset: Int?,
        @Query("size") size: Int?): Single<List<Order>>

    /**
     * Adds requester-user-id to the findMyOrders-style filters, but status is not among them.
     */
    @GET("order/sent-to-me")
    fun getAllUserOrdersForRepUserId(
        @Query("start-due-date") startDueDate: String?,
        @Query("end-due-date") endDueDate: String?,
        @Query("start-order-date") startOrderDate: String?,
        @Query("end-order-date") endOrderDate: String?,
        @Query("name") name: List<String>?,
        @Query("order-number") orderNumber: List<Long>?,
        @Query("requester-user-id") requesterUserId: List<Long>?,
        @Query("client-user-id") clientUserId: List<Long>?,
        @Query("sort-field") sortField: String?,
        @Query("sort-order") sortOrder: String?,
        @Query("operator") operator: String?,
        @Query("offset") offset: Int?,
        @Query("size") size: Int?): Single<List<Order>>

    @GET("order/{orderId}/item")
    fun getOrderItemsByOrderId(@Path("orderId") orderId: Long): Single<List<OrderItem>>

    @DELETE("order/{orderId}/item/{itemId}")
    fun deleteOrderItem(@Path("orderId") orderId: Long, @Path("itemId") itemId: Long) : Single<Response<Unit>>

    /**
     * Unlike the other order paths, orderId is a String here and is URL-encoded into the path.
     */
    @DELETE("order/{orderId}")
    fun deleteOrder(@Path("orderId") orderId : String) : Single<Response<Unit>>

    @PUT("order/{orderId}")
    fun update(@Path("orderId") orderId: Long, @Body order: Order) : Single<Order>

    /**
     * A PUT with no body: only the id in the path is sent.
     */
    @PUT("order/{orderId}/submit-cart")
    fun submitCart(@Path("orderId") orderId: Long) : Single<Order>

    @POST("order/{orderId}/duplicate")
    fun duplicateOrder(@Path("orderId") orderId: Long): Single<Order>

    /**
     * clientUserId and status are scalars here, so at most one value of each is sent.
     */
    @GET("order")
    fun getAllOrders(
        @Query("client-user-id") clientUserId: Long?,
        @Query("start-due-date") startDueDate: String?,
        @Query("end-due-date") endDueDate: String?,
        @Query("status")status: Int?,
        @Query("sort-field") sortField: String?,
        @Query("sort-order") sortOrder: String?,
        @Query("operator") operator: String?,
        @Query("offset") offset: Int?,
        @Query("size") size: Int?): Single<List<Order>>

}

/*
 * Declares Retrofit calls for support tickets and their lookup data: a multipart ticket upload,
 * and GETs for categories, priorities, knowledge base sections and ticket and user custom fields.
 */
package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import io.reactivex.rxjava3.core.Single
import com.wb.brainiac.model.KnowledgeBaseSection
import com.wb.brainiac.model.Priority
import com.wb.brainiac.model.Ticket
import com.wb.brainiac.model.TicketCategory
import com.wb.brainiac.model.TicketCustomField
import com.wb.brainiac.model.UserCustomField
import okhttp3.MultipartBody
import okhttp3.RequestBody

interface SupportApi {

    /**
     * Sends a multipart form with a part named ticketdetail holding the given body. A null file
     * part is skipped, so a ticket can be posted without an attachment.
     */
    @Multipart
    @POST("support/ticket")
    fun createTicket(
        @Part("ticketdetail") ticketDetail : RequestBody,
        @Part file : MultipartBody.Part?): Single<Ticket>

    @GET("support/category")
    fun getDranoRexCategory(): Single<List<TicketCategory>>

    @GET("support/priority")
    fun getDranoRexPriority(): Single<List<Priority>>

    @GET("support/section")
    fun getDranoRexKnowledgeBaseSection(): Single<List<KnowledgeBaseSection>>

    @GET("support/ticket-custom-field")
    fun getDranoRexTicketCustomField(): Single<List<TicketCustomField>>

    @GET("support/user-custom-field")
    fun getDranoRexUserCustomField(): Single<List<UserCustomField>>
}

package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import H7.p_2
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
     * Sent as multipart: ticketdetail is a named part, and a null file part is skipped, so the
     * request then holds only the details part.
     */
    @Multipart
    @POST("support/ticket")
    fun createTicket(
        @Part("ticketdetail") ticketDetail : RequestBody,
        @Part file : MultipartBody.Part?): p_2<Ticket>

    @GET("support/category")
    fun getDranoRexCategory(): p_2<List<TicketCategory>>

    @GET("support/priority")
    fun getDranoRexPriority(): p_2<List<Priority>>

    @GET("support/section")
    fun getDranoRexKnowledgeBaseSection(): p_2<List<KnowledgeBaseSection>>

    @GET("support/ticket-custom-field")
    fun getDranoRexTicketCustomField(): p_2<List<TicketCustomField>>

    @GET("support/user-custom-field")
    fun getDranoRexUserCustomField(): p_2<List<UserCustomField>>
}

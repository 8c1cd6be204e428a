/*
 * Moshi model for one ticket message, holding the body as both text and html, plus subject,
 * recipient lists, attachments and type. Each field may be null.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

/**
 * The bcc, cc and forward lists are single Strings rather than lists, so several addresses travel
 * in one value.
 */
data class TicketMessage(
    @field:Json(name = "attachments") val attachments: List<Attachment>? = null,
    @field:Json(name = "text") val text: String? = null,
    @field:Json(name = "html") val html: String? = null,
    @field:Json(name = "subject") val subject: String? = null,
    @field:Json(name = "bcc_list") val bccList: String? = null,
    @field:Json(name = "cc_list") val ccList: String? = null,
    @field:Json(name = "customer_updated") val customerUpdated: Boolean? = null,
    @field:Json(name = "forward_list") val forwardList: String? = null,
    @field:Json(name = "message_type") val messageType: String? = null
)

package com.wb.brainiac.model

import json.FieldName

/**
 * Cc, bcc and forward lists are single strings, not lists. text and html are separate fields, and
 * either may be null.
 */
data class TicketMessage(
    @field:FieldName(name = "attachments") val attachments: List<Attachment>? = null,
    @field:FieldName(name = "text") val text: String? = null,
    @field:FieldName(name = "html") val html: String? = null,
    @field:FieldName(name = "subject") val subject: String? = null,
    @field:FieldName(name = "bcc_list") val bccList: String? = null,
    @field:FieldName(name = "cc_list") val ccList: String? = null,
    @field:FieldName(name = "customer_updated") val customerUpdated: Boolean? = null,
    @field:FieldName(name = "forward_list") val forwardList: String? = null,
    @field:FieldName(name = "message_type") val messageType: String? = null
)

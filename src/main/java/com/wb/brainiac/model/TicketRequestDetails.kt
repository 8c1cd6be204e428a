/*
 * Moshi model for a new ticket request, carrying sender details, subject, text, numeric category
 * and priority, and custom field values.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

/**
 * The property customFields reads the singular JSON key customField, so renaming either side
 * breaks the mapping.
 */
data class TicketRequestDetails(
        @field:Json(name = "email") val email: String? = null,
        @field:Json(name = "name") val name: String? = null,
        @field:Json(name = "category") val category: Int? = null,
        @field:Json(name = "priority") val priority: Int? = null,
        @field:Json(name = "subject") val subject: String? = null,
        @field:Json(name = "text") val text: String? = null,
        @field:Json(name = "customField") val customFields: List<TicketRequestDetailsCustomField>? = null
)

package com.wb.brainiac.model

import json.FieldName

/**
 * The JSON key is "customField" (singular), while the property is plural. Renaming the property
 * leaves the serialized key unchanged.
 */
data class TicketRequestDetails(
        @field:FieldName(name = "email") val email: String? = null,
        @field:FieldName(name = "name") val name: String? = null,
        @field:FieldName(name = "category") val category: Int? = null,
        @field:FieldName(name = "priority") val priority: Int? = null,
        @field:FieldName(name = "subject") val subject: String? = null,
        @field:FieldName(name = "text") val text: String? = null,
        @field:FieldName(name = "customField") val customFields: List<TicketRequestDetailsCustomField>? = null
)

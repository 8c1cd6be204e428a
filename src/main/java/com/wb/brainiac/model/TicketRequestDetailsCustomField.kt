/*
 * Holds one custom field as a name and value pair, both declared non-null strings.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class TicketRequestDetailsCustomField (
        @field:Json(name = "name") val name: String,
        @field:Json(name = "value") val value: String
)

/*
 * Describes a ticket status as Moshi reads it from JSON, every field nullable and defaulting to
 * null.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class TicketStatus (
        @field:Json(name = "name") val name: String? = null,
        @field:Json(name = "color") val color: String? = null,
        @field:Json(name = "order") val order: Int? = null,
        @field:Json(name = "behavior") val behavior: String? = null,
        @field:Json(name = "default") val _default: Boolean? = null,
        @field:Json(name = "id") val id: Int? = null
)

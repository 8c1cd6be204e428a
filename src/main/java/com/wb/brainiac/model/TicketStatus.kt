package com.wb.brainiac.model

import p7.g_2

/**
 * The key "default" maps to the property _default; every field is nullable and defaults to null.
 */
data class TicketStatus (
        @field:g_2(name = "name") val name: String? = null,
        @field:g_2(name = "color") val color: String? = null,
        @field:g_2(name = "order") val order: Int? = null,
        @field:g_2(name = "behavior") val behavior: String? = null,
        @field:g_2(name = "default") val _default: Boolean? = null,
        @field:g_2(name = "id") val id: Int? = null
)

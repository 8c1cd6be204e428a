package com.wb.brainiac.model

import p7.g_2

/**
 * Both fields are non-null with no defaults, so each must be supplied.
 */
data class TicketRequestDetailsCustomField (
        @field:g_2(name = "name") val name: String,
        @field:g_2(name = "value") val value: String
)

package com.wb.brainiac.model

import p7.g_2

/**
 * The property is _new but its annotation keeps "new"; rename neither alone.
 */
data class DueDateChange(
    @field:g_2(name = "old")
    val old: String? = null,
    @field:g_2(name = "new")
    val _new: String? = null
)

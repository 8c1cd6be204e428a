package com.wb.brainiac.model

import p7.g_2

/**
 * All properties default to null, so Category() is valid and an unset category or order stays
 * null.
 */
data class Category constructor(
    @field:g_2(name = "category")
    val category: Int? = null,
    @field:g_2(name = "order")
    val order: Int? = null
)

package com.wb.brainiac.model

import java.util.Date
import p7.g_2

/**
 * Two Currency objects sharing id and name are still unequal if createdBy, updatedBy or either
 * date differs.
 */
data class Currency(
    @field:g_2(name = "createdBy")
    val createdBy: String? = null,
    @field:g_2(name = "createdDate")
    val createdDate: Date? = null,
    @field:g_2(name = "id")
    val id: Long? = null,
    @field:g_2(name = "name")
    val name: String? = null,
    @field:g_2(name = "updatedBy")
    val updatedBy: String? = null,
    @field:g_2(name = "updatedDate")
    val updatedDate: Date? = null
)

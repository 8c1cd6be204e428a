package com.wb.brainiac.model

import java.util.Date
import p7.g_2

/**
 * All eleven properties default to null, so a no-argument instance is possible. isActive, isAdmin
 * and isRestricted are Int rather than Boolean.
 */
data class BrowseRole(
    @field:g_2(name = "createdBy")
    val createdBy: String? = null,

    @field:g_2(name = "createdDate")
    val createdDate: Date? = null,

    @field:g_2(name = "description")
    val description: String? = null,

    @field:g_2(name = "id")
    val id: Long? = null,

    @field:g_2(name = "isActive")
    val isActive: Int? = null,

    @field:g_2(name = "isAdmin")
    val isAdmin: Int? = null,

    @field:g_2(name = "isRestricted")
    val isRestricted: Int? = null,

    @field:g_2(name = "name")
    val name: String? = null,

    @field:g_2(name = "numberOfAccountsInRole")
    val numberOfAccountsInRole: Int? = null,

    @field:g_2(name = "updatedBy")
    val updatedBy: String? = null,

    @field:g_2(name = "updatedDate")
    val updatedDate: Date? = null
)

/*
 * Models a role for Moshi, binding each property by @field:Json to a same-named JSON key and
 * nesting its RoleCriteria list.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.Json

/**
 * Every property is nullable and defaults to null, so missing keys stay null; isAdmin, isActive
 * and isRestricted are Int values, while reApply and removePriorRelationships are Boolean.
 */
data class Role(
    @field:Json(name = "id")
    val id: Long? = null,

    @field:Json(name = "name")
    val name: String? = null,

    @field:Json(name = "description")
    val description: String? = null,

    @field:Json(name = "isAdmin")
    val isAdmin: Int? = null,

    @field:Json(name = "isActive")
    val isActive: Int? = null,

    @field:Json(name = "createdBy")
    val createdBy: String? = null,

    @field:Json(name = "createdDate")
    val createdDate: Date? = null,

    @field:Json(name = "updatedBy")
    val updatedBy: String? = null,

    @field:Json(name = "updatedDate")
    val updatedDate: Date? = null,

    @field:Json(name = "isRestricted")
    val isRestricted: Int? = null,

    @field:Json(name = "roleCriteria")
    val roleCriteria: List<RoleCriteria>? = null,

    @field:Json(name = "reApply")
    val reApply: Boolean? = null,

    @field:Json(name = "removePriorRelationships")
    val removePriorRelationships: Boolean? = null,


    )

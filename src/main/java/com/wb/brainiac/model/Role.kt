package com.wb.brainiac.model

import java.util.Date
import serialization.FieldName

/**
 * Every property defaults to null, so a Role can be built from any subset of fields, and missing
 * ones stay null. isAdmin, isActive and isRestricted are Int, while reApply and
 * removePriorRelationships are Boolean.
 */
data class Role(
    @field:FieldName(name = "id")
    val id: Long? = null,

    @field:FieldName(name = "name")
    val name: String? = null,

    @field:FieldName(name = "description")
    val description: String? = null,

    @field:FieldName(name = "isAdmin")
    val isAdmin: Int? = null,

    @field:FieldName(name = "isActive")
    val isActive: Int? = null,

    @field:FieldName(name = "createdBy")
    val createdBy: String? = null,

    @field:FieldName(name = "createdDate")
    val createdDate: Date? = null,

    @field:FieldName(name = "updatedBy")
    val updatedBy: String? = null,

    @field:FieldName(name = "updatedDate")
    val updatedDate: Date? = null,

    @field:FieldName(name = "isRestricted")
    val isRestricted: Int? = null,

    @field:FieldName(name = "roleCriteria")
    val roleCriteria: List<RoleCriteria>? = null,

    @field:FieldName(name = "reApply")
    val reApply: Boolean? = null,

    @field:FieldName(name = "removePriorRelationships")
    val removePriorRelationships: Boolean? = null,


    )

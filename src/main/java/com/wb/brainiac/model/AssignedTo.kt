package com.wb.brainiac.model

import serialization.FieldName

/**
 * A null list and an empty list are unequal under data-class equality, so callers must check both;
 * id is Int, unlike the Long ids elsewhere here.
 */
data class AssignedTo(
    @field:FieldName(name = "name")
    val name: String? = null,
    @field:FieldName(name = "email")
    val email: String? = null,
    @field:FieldName(name = "active")
    val active: Boolean? = null,
    @field:FieldName(name = "categories")
    val categories: List<String>? = null,
    @field:FieldName(name = "permissions")
    val permissions: List<String>? = null,
    @field:FieldName(name = "id")
    val id: Int? = null,
    @field:FieldName(name = "role")
    val role: Role? = null,
    @field:FieldName(name = "isAccountAdmin")
    val isAccountAdmin: Boolean? = null
)

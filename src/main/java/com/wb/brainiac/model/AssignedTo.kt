/*
 * Describes a user record read from JSON by Moshi, with a nested Role object and string lists for
 * categories and permissions.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

/**
 * Each field defaults to null, so a missing categories or permissions key reads as null, not as an
 * empty list.
 */
data class AssignedTo(
    @field:Json(name = "name")
    val name: String? = null,
    @field:Json(name = "email")
    val email: String? = null,
    @field:Json(name = "active")
    val active: Boolean? = null,
    @field:Json(name = "categories")
    val categories: List<String>? = null,
    @field:Json(name = "permissions")
    val permissions: List<String>? = null,
    @field:Json(name = "id")
    val id: Int? = null,
    @field:Json(name = "role")
    val role: Role? = null,
    @field:Json(name = "isAccountAdmin")
    val isAccountAdmin: Boolean? = null
)

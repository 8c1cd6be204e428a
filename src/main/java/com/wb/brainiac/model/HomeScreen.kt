package com.wb.brainiac.model

import java.util.Date
import json.FieldName

/**
 * Every field defaults to null, so absent keys leave nulls; active and userCount are read as Int
 * with no range check.
 */
data class HomeScreen(
    @field:FieldName(name = "active")
    val active: Int? = null,
    @field:FieldName(name = "createdBy")
    val createdBy: String? = null,
    @field:FieldName(name = "createdDate")
    val createdDate: String? = null,
    @field:FieldName(name = "description")
    val description: String? = null,
    @field:FieldName(name = "id")
    val id: Long? = null,
    @field:FieldName(name = "name")
    val name: String? = null,
    @field:FieldName(name = "updatedBy")
    val updatedBy: String? = null,
    @field:FieldName(name = "updatedDate")
    val updatedDate: Date? = null,
    @field:FieldName(name = "userCount")
    val userCount: Int? = null
)

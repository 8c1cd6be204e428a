package com.wb.brainiac.model

import java.util.Date
import json.FieldName

/**
 * Every field defaults to null; homeScreenId and userGroupId may be absent and need null checks.
 */
data class HomeScreenGroup(
    @field:FieldName(name = "createdBy")
    val createdBy: String? = null,
    @field:FieldName(name = "createdDate")
    val createdDate: Date? = null,
    @field:FieldName(name = "homeScreenId")
    val homeScreenId: Long? = null,
    @field:FieldName(name = "updatedBy")
    val updatedBy: String? = null,
    @field:FieldName(name = "updatedDate")
    val updatedDate: Date? = null,
    @field:FieldName(name = "userGroupId")
    val userGroupId: Long? = null
)

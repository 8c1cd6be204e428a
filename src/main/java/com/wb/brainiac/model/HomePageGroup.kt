package com.wb.brainiac.model

import java.util.Date
import json.FieldName

/**
 * Every field defaults to null, so a payload missing any key still maps; check groupId and
 * homePageId before use.
 */
data class HomePageGroup(
    @field:FieldName(name = "createdBy")
    val createdBy: String? = null,
    @field:FieldName(name = "createdDate")
    val createdDate: Date? = null,
    @field:FieldName(name = "groupId")
    val groupId: Long? = null,
    @field:FieldName(name = "homePageId")
    val homePageId: Long? = null,
    @field:FieldName(name = "updatedBy")
    val updatedBy: String? = null,
    @field:FieldName(name = "updatedDate")
    val updatedDate: Date? = null
)

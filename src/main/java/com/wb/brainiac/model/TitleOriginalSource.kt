package com.wb.brainiac.model

import java.util.Date

import json.FieldName

/** Original source of a title  */
data class TitleOriginalSource(
    @field:FieldName(name = "createdBy")
    val createdBy: String? = null,
    @field:FieldName(name = "createdDate")
    val createdDate: Date? = null,
    @field:FieldName(name = "id")
    val id: Long? = null,
    @field:FieldName(name = "name")
    val name: String? = null,
    @field:FieldName(name = "updatedBy")
    val updatedBy: String? = null,
    @field:FieldName(name = "updatedDate")
    val updatedDate: Date? = null
)

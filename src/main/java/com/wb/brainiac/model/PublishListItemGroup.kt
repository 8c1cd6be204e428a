package com.wb.brainiac.model

import java.util.Date
import json.FieldName

/**
 * Links a publish list item to a user group by ids only. Every field may be null, including both
 * keys.
 */
data class PublishListItemGroup constructor(

    @field:FieldName(name = "createdBy") val createdBy: String? = null,
    @field:FieldName(name = "createdDate") val createdDate: Date? = null,
    @field:FieldName(name = "publishListId") val publishListId: Long? = null,
    @field:FieldName(name = "publishListItemId") val publishListItemId: Long? = null,
    @field:FieldName(name = "updatedBy") val updatedBy: String? = null,
    @field:FieldName(name = "updatedDate") val updatedDate: Date? = null,
    @field:FieldName(name = "userGroupId") val userGroupId: Long? = null
)

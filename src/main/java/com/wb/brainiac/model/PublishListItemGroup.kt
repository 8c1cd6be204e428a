/*
 * Carries the IDs of a publish list, a list item and a user group, plus created and updated audit
 * fields, as Moshi reads them from JSON keys of the same names.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.Json

/**
 * All seven properties are nullable with null defaults, so an absent key simply yields null.
 */
data class PublishListItemGroup constructor(

    @field:Json(name = "createdBy") val createdBy: String? = null,
    @field:Json(name = "createdDate") val createdDate: Date? = null,
    @field:Json(name = "publishListId") val publishListId: Long? = null,
    @field:Json(name = "publishListItemId") val publishListItemId: Long? = null,
    @field:Json(name = "updatedBy") val updatedBy: String? = null,
    @field:Json(name = "updatedDate") val updatedDate: Date? = null,
    @field:Json(name = "userGroupId") val userGroupId: Long? = null
)

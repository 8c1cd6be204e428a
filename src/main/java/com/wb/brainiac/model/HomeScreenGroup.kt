/*
 * Links a home screen to a user group by their ids, with creation and update audit fields, as a
 * Moshi-decoded JSON record.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.Json

data class HomeScreenGroup(
    @field:Json(name = "createdBy")
    val createdBy: String? = null,
    @field:Json(name = "createdDate")
    val createdDate: Date? = null,
    @field:Json(name = "homeScreenId")
    val homeScreenId: Long? = null,
    @field:Json(name = "updatedBy")
    val updatedBy: String? = null,
    @field:Json(name = "updatedDate")
    val updatedDate: Date? = null,
    @field:Json(name = "userGroupId")
    val userGroupId: Long? = null
)

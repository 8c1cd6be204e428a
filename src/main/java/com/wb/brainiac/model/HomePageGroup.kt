/*
 * Holds one link between a home page and a group as a Moshi-mapped JSON record, with audit fields
 * for who created and last updated it.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.Json

data class HomePageGroup(
    @field:Json(name = "createdBy")
    val createdBy: String? = null,
    @field:Json(name = "createdDate")
    val createdDate: Date? = null,
    @field:Json(name = "groupId")
    val groupId: Long? = null,
    @field:Json(name = "homePageId")
    val homePageId: Long? = null,
    @field:Json(name = "updatedBy")
    val updatedBy: String? = null,
    @field:Json(name = "updatedDate")
    val updatedDate: Date? = null
)

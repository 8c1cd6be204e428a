/*
 * Holds one publish list as mapped to and from JSON: its id, names and description, an active
 * flag, a summary link name and URL, and who created and last updated it and when.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.Json

/**
 * Each Json name matches its property name, and every property is nullable with a null default, so
 * an absent key leaves it null.
 */
data class PublishList(

        @field:Json(name = "active")
        val active: Int? = null,

        @field:Json(name = "createdBy")
        val createdBy: String? = null,

        @field:Json(name = "createdDate")
        val createdDate: Date? = null,

        @field:Json(name = "description")
        val description: String? = null,

        @field:Json(name = "displayName")
        val displayName: String? = null,

        @field:Json(name = "id")
        val id: Long? = null,

        @field:Json(name = "name")
        val name: String? = null,

        @field:Json(name = "summaryLinkName")
        val summaryLinkName: String? = null,

        @field:Json(name = "summaryLinkURL")
        val summaryLinkURL: String? = null,

        @field:Json(name = "updatedBy")
        val updatedBy: String? = null,

        @field:Json(name = "updatedDate")
        val updatedDate: Date? = null
)

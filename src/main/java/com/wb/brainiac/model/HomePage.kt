/*
 * Holds a home page record decoded by Moshi; every field is nullable and defaults to null, so
 * missing keys stay null, and the nested enum types pageType.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.Json

/**
 * id and homePageId are separate keys, each read into its own Long. active is an Int flag, and the
 * Date fields rely on a Date adapter registered with Moshi.
 */
data class HomePage(
    @field:Json(name = "id")
    val id: Long? = null,
    @field:Json(name = "active")
    val active: Int? = null,
    @field:Json(name = "createdBy")
    val createdBy: String? = null,
    @field:Json(name = "createdDate")
    val createdDate: Date? = null,
    @field:Json(name = "description")
    val description: String? = null,
    @field:Json(name = "homePageId")
    val homePageId: Long? = null,
    @field:Json(name = "name")
    val name: String? = null,
    @field:Json(name = "pageType")
    val pageType: PageTypeEnum? = null,
    @field:Json(name = "updatedBy")
    val updatedBy: String? = null,
    @field:Json(name = "updatedDate")
    val updatedDate: Date? = null,
    @field:Json(name = "userCount")
    val userCount: Int? = null,
) {
    /**
     * Each constant's Json equals its own name; keep the two in step when renaming.
     */
    enum class PageTypeEnum {
        @Json(name = "LEGACY")
        LEGACY,
        @Json(name = "PLAYLIST")
        PLAYLIST,
        @Json(name = "UPFRONTS")
        UPFRONTS,
    }
}

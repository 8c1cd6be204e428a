package com.wb.brainiac.model

import java.util.Date
import json.FieldName

/**
 * All properties default to null, so missing keys leave fields null; id and homePageId are
 * separate keys, each mapped on its own.
 */
data class HomePage(
    @field:FieldName(name = "id")
    val id: Long? = null,
    @field:FieldName(name = "active")
    val active: Int? = null,
    @field:FieldName(name = "createdBy")
    val createdBy: String? = null,
    @field:FieldName(name = "createdDate")
    val createdDate: Date? = null,
    @field:FieldName(name = "description")
    val description: String? = null,
    @field:FieldName(name = "homePageId")
    val homePageId: Long? = null,
    @field:FieldName(name = "name")
    val name: String? = null,
    @field:FieldName(name = "pageType")
    val pageType: PageTypeEnum? = null,
    @field:FieldName(name = "updatedBy")
    val updatedBy: String? = null,
    @field:FieldName(name = "updatedDate")
    val updatedDate: Date? = null,
    @field:FieldName(name = "userCount")
    val userCount: Int? = null,
) {
    /**
     * Each constant's FieldName equals its own name; keep the two in step when renaming.
     */
    enum class PageTypeEnum {
        @FieldName(name = "LEGACY")
        LEGACY,
        @FieldName(name = "PLAYLIST")
        PLAYLIST,
        @FieldName(name = "UPFRONTS")
        UPFRONTS,
    }
}

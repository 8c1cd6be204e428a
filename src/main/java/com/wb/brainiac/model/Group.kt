/*
 * Describes a group record that Moshi converts to and from JSON, with each property bound through
 * its field annotation to a key of the same spelling. Every property is nullable and defaults to
 * null, so an absent key stays null. The nested enums type the category and catalog fields, and
 * userGroupCriteria holds a nested list of criteria objects.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.Json

/**
 * autoSync, isActive and isRestricted are Int flags rather than Boolean. The Date fields need a
 * Date adapter registered with Moshi, since Moshi has none built in.
 */
data class Group(
    @field:Json(name = "assettypeId")
    val assettypeId: Int? = null,
    @field:Json(name = "autoSync")
    val autoSync: Int? = null,
    @field:Json(name = "createdBy")
    val createdBy: String? = null,
    @field:Json(name = "createdDate")
    val createdDate: Date? = null,
    @field:Json(name = "description")
    val description: String? = null,
    @field:Json(name = "displayAssetType")
    val displayAssetType: String? = null,
    @field:Json(name = "displayCategoryName")
    val displayCategoryName: String? = null,
    @field:Json(name = "groupCategoryType")
    val groupCategoryType: GroupCategoryTypeEnum? = null,
    @field:Json(name = "id")
    val id: Long? = null,
    @field:Json(name = "isActive")
    val isActive: Int? = null,
    @field:Json(name = "isRestricted")
    val isRestricted: Int? = null,
    @field:Json(name = "name")
    val name: String? = null,
    @field:Json(name = "titleCatalogType")
    val titleCatalogType: TitleCatalogTypeEnum? = null,
    @field:Json(name = "updatedBy")
    val updatedBy: String? = null,
    @field:Json(name = "updatedDate")
    val updatedDate: Date? = null,
    @field:Json(name = "userGroupCriteria")
    val userGroupCriteria: List<UserGroupCriteria>? = null,
) {
    /**
     * Each constant's Json repeats its own name, so a renamed constant must keep its
     * annotation value in step with the expected key.
     */
    enum class GroupCategoryTypeEnum {
        @Json(name = "TITLE")
        TITLE,
        @Json(name = "ASSET")
        ASSET,
        @Json(name = "USER")
        USER,
    }
    /**
     * If a string matches none of these names, Moshi's standard enum adapter throws an error
     * instead of returning null, so a new catalog type needs a constant here.
     */
    enum class TitleCatalogTypeEnum {
        @Json(name = "REGULAR")
        REGULAR,
        @Json(name = "LIBRARY")
        LIBRARY,
        @Json(name = "SLATE_YEAR")
        SLATE_YEAR,
        @Json(name = "CURRENT_SLATE_YEAR")
        CURRENT_SLATE_YEAR,
    }
}

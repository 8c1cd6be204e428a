package com.wb.brainiac.model

import java.util.Date
import p7.g_2

/**
 * Every property is nullable and defaults to null, so an instance can be built with no arguments
 * and any field may be absent. Data-class equality compares all fifteen properties, including the
 * mutable Date values.
 */
data class BrowseGroup(
    @field:g_2(name = "assettypeId")
    val assettypeId: Int? = null,

    @field:g_2(name = "createdBy")
    val createdBy: String? = null,

    @field:g_2(name = "createdDate")
    val createdDate: Date? = null,

    @field:g_2(name = "description")
    val description: String? = null,

    @field:g_2(name = "displayAssetType")
    val displayAssetType: String? = null,

    @field:g_2(name = "displayCategoryName")
    val displayCategoryName: String? = null,

    @field:g_2(name = "groupCategoryType")
    val groupCategoryType: GroupCategoryTypeEnum? = null,

    @field:g_2(name = "id")
    val id: Long? = null,

    @field:g_2(name = "isActive")
    val isActive: Int? = null,

    @field:g_2(name = "isRestricted")
    val isRestricted: Int? = null,

    @field:g_2(name = "name")
    val name: String? = null,

    @field:g_2(name = "numberOfItemsInGroup")
    val numberOfItemsInGroup: Int? = null,

    @field:g_2(name = "titleCatalogType")
    val titleCatalogType: TitleCatalogTypeEnum? = null,

    @field:g_2(name = "updatedBy")
    val updatedBy: String? = null,

    @field:g_2(name = "updatedDate")
    val updatedDate: Date? = null
) {
    /**
     * The g_2 name on each constant repeats the constant's Kotlin spelling exactly.
     */
    enum class GroupCategoryTypeEnum {
        @g_2(name = "TITLE")
        TITLE,

        @g_2(name = "ASSET")
        ASSET,

        @g_2(name = "USER")
        USER,
    }

    enum class TitleCatalogTypeEnum {
        @g_2(name = "REGULAR")
        REGULAR,

        @g_2(name = "LIBRARY")
        LIBRARY,

        @g_2(name = "SLATE_YEAR")
        SLATE_YEAR,

        @g_2(name = "CURRENT_SLATE_YEAR")
        CURRENT_SLATE_YEAR,
    }
}

package com.wb.brainiac.model

import java.util.Date
import json.FieldName

data class Group(
    @field:FieldName(name = "assettypeId")
    val assettypeId: Int? = null,
    @field:FieldName(name = "autoSync")
    val autoSync: Int? = null,
    @field:FieldName(name = "createdBy")
    val createdBy: String? = null,
    @field:FieldName(name = "createdDate")
    val createdDate: Date? = null,
    @field:FieldName(name = "description")
    val description: String? = null,
    @field:FieldName(name = "displayAssetType")
    val displayAssetType: String? = null,
    @field:FieldName(name = "displayCategoryName")
    val displayCategoryName: String? = null,
    @field:FieldName(name = "groupCategoryType")
    val groupCategoryType: GroupCategoryTypeEnum? = null,
    @field:FieldName(name = "id")
    val id: Long? = null,
    @field:FieldName(name = "isActive")
    val isActive: Int? = null,
    @field:FieldName(name = "isRestricted")
    val isRestricted: Int? = null,
    @field:FieldName(name = "name")
    val name: String? = null,
    @field:FieldName(name = "titleCatalogType")
    val titleCatalogType: TitleCatalogTypeEnum? = null,
    @field:FieldName(name = "updatedBy")
    val updatedBy: String? = null,
    @field:FieldName(name = "updatedDate")
    val updatedDate: Date? = null,
    @field:FieldName(name = "userGroupCriteria")
    val userGroupCriteria: List<UserGroupCriteria>? = null,
) {
    /**
     * Each constant's FieldName repeats its own name, so a renamed constant must keep its
     * annotation value in step with the expected key.
     */
    enum class GroupCategoryTypeEnum {
        @FieldName(name = "TITLE")
        TITLE,
        @FieldName(name = "ASSET")
        ASSET,
        @FieldName(name = "USER")
        USER,
    }
    enum class TitleCatalogTypeEnum {
        @FieldName(name = "REGULAR")
        REGULAR,
        @FieldName(name = "LIBRARY")
        LIBRARY,
        @FieldName(name = "SLATE_YEAR")
        SLATE_YEAR,
        @FieldName(name = "CURRENT_SLATE_YEAR")
        CURRENT_SLATE_YEAR,
    }
}

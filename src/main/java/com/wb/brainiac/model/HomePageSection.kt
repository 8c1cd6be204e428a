package com.wb.brainiac.model

import java.util.Date
import json.FieldName

/**
 * All fields default to null; sectionType stays null when its key is absent.
 */
data class HomePageSection(
    @field:FieldName(name = "createdBy")
    val createdBy: String? = null,
    @field:FieldName(name = "createdDate")
    val createdDate: Date? = null,
    @field:FieldName(name = "homePageId")
    val homePageId: Long? = null,
    @field:FieldName(name = "publishListId")
    val publishListId: Long? = null,
    @field:FieldName(name = "sectionType")
    val sectionType: SectionTypeEnum? = null,
    @field:FieldName(name = "updatedBy")
    val updatedBy: String? = null,
    @field:FieldName(name = "updatedDate")
    val updatedDate: Date? = null
) {
    /**
     * FieldName fixes each constant's serialized name, so a renamed constant must keep its
     * annotation text.
     */
    enum class SectionTypeEnum {
        @FieldName(name = "BILLBOARD") BILLBOARD,
        @FieldName(name = "SMALL_BILLBOARD") SMALL_BILLBOARD,
        @FieldName(name = "TITLE_ONE") TITLE_ONE,
        @FieldName(name = "TITLE_TWO") TITLE_TWO,
        @FieldName(name = "TITLE_THREE") TITLE_THREE
    }
}

/*
 * Describes one section placed on a home page: the publish list it shows and its layout kind.
 * Moshi maps each JSON key to a property and the nested enum to fixed strings.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.Json

/**
 * Every property defaults to null, so a payload missing any key still decodes.
 */
data class HomePageSection(
    @field:Json(name = "createdBy")
    val createdBy: String? = null,
    @field:Json(name = "createdDate")
    val createdDate: Date? = null,
    @field:Json(name = "homePageId")
    val homePageId: Long? = null,
    @field:Json(name = "publishListId")
    val publishListId: Long? = null,
    @field:Json(name = "sectionType")
    val sectionType: SectionTypeEnum? = null,
    @field:Json(name = "updatedBy")
    val updatedBy: String? = null,
    @field:Json(name = "updatedDate")
    val updatedDate: Date? = null
) {
    /**
     * Json fixes each constant's serialized name, so a renamed constant must keep its
     * annotation text.
     */
    enum class SectionTypeEnum {
        @Json(name = "BILLBOARD") BILLBOARD,
        @Json(name = "SMALL_BILLBOARD") SMALL_BILLBOARD,
        @Json(name = "TITLE_ONE") TITLE_ONE,
        @Json(name = "TITLE_TWO") TITLE_TWO,
        @Json(name = "TITLE_THREE") TITLE_THREE
    }
}

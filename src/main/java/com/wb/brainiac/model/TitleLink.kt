/*
 * Moshi maps a link attached to a title, whose kind comes from the nested enum; every property is
 * nullable and defaults to null.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

/**
 * The suppression only silences unused-symbol warnings and does not change how Moshi maps the
 * class.
 */
@Suppress("unused")
data class TitleLink(
    @field:Json(name = "linkTargetURL")
    val linkTargetURL: String? = null,
    @field:Json(name = "linkType")
    val linkType: LinkTypeEnum? = null,
    @field:Json(name = "name")
    val name: String? = null,
    @field:Json(name = "rankWithinTitle")
    val rankWithinTitle: Int? = null,
    @field:Json(name = "titleId")
    val titleId: Long? = null,
    @field:Json(name = "titleLinkId")
    val titleLinkId: Long? = null
) {

    /**
     * Each constant carries its own Json, so renaming a constant needs the annotation kept.
     */
    enum class LinkTypeEnum {
        /**
         * Moshi matches these strings exactly, so a linkType value outside the three listed fails
         * to parse instead of becoming null.
         */
        @Json(name = "CLIP_LIBRARY")
        CLIP_LIBRARY,
        @Json(name = "INTERNAL_LINK")
        INTERNAL_LINK,
        @Json(name = "EXTERNAL_LINK")
        EXTERNAL_LINK
    }
}

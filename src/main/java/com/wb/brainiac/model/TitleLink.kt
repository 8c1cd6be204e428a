package com.wb.brainiac.model

import json.FieldName

/**
 * Every property defaults to null, so a TitleLink can be built with no arguments and any field may
 * be absent.
 */
@Suppress("unused")
data class TitleLink(
    @field:FieldName(name = "linkTargetURL")
    val linkTargetURL: String? = null,
    @field:FieldName(name = "linkType")
    val linkType: LinkTypeEnum? = null,
    @field:FieldName(name = "name")
    val name: String? = null,
    @field:FieldName(name = "rankWithinTitle")
    val rankWithinTitle: Int? = null,
    @field:FieldName(name = "titleId")
    val titleId: Long? = null,
    @field:FieldName(name = "titleLinkId")
    val titleLinkId: Long? = null
) {

    /**
     * Each constant carries its own FieldName, so renaming a constant needs the annotation kept.
     */
    enum class LinkTypeEnum {
        @FieldName(name = "CLIP_LIBRARY")
        CLIP_LIBRARY,
        @FieldName(name = "INTERNAL_LINK")
        INTERNAL_LINK,
        @FieldName(name = "EXTERNAL_LINK")
        EXTERNAL_LINK
    }
}

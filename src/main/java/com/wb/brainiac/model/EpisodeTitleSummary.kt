package com.wb.brainiac.model

import p7.g_2

/**
 * relationshipType reuses SeasonTitleSummary's enum, so changing that enum changes what this field
 * accepts.
 */
data class EpisodeTitleSummary(
    @field:g_2(name = "defaultVideoId")
    val defaultVideoId: Long? = null,
    @field:g_2(name = "titleId")
    val titleId: Long? = null,
    @field:g_2(name = "titleName")
    val titleName: String? = null,
    @field:g_2(name = "mfaRequired")
    val mfaRequired: Boolean? = null,
    @field:g_2(name = "episodeNumber")
    val episodeNumber: Int? = null,
    @field:g_2(name = "relationshipType")
    val relationshipType: SeasonTitleSummary.RelationshipTypeEnum? = null,
)

package com.wb.brainiac.model

import com.squareup.moshi.Json

// Extended Title Summary
data class SeriesTitleSummary(
    @field:Json(name = "defaultVideoId") val defaultVideoId: Long? = null,
    @field:Json(name = "titleId") val titleId: Long? = null,
    @field:Json(name = "titleName") val titleName: String? = null,
    @field:Json(name = "mfaRequired") val mfaRequired: Boolean? = null,
    @field:Json(name = "episodeCount") val episodeCount: Int? = null,
    @field:Json(name = "seasons") val seasons: List<SeasonTitleSummary>? = null
)

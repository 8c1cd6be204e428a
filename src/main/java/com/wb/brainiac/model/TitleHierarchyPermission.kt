/*
 * Carries a title's place in a hierarchy as up to four title ids, plus season, episode and level
 * numbers and a list of secure user group ids, mapped to JSON by Moshi.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

/**
 * Every field defaults to null, so a JSON object that fills only the upper levels still decodes,
 * leaving the deeper ids null.
 */
data class TitleHierarchyPermission(
    @Json(name = "rootTitleId")
    val rootTitleId: Long? = null,

    @Json(name = "childOneTitleId")
    val childOneTitleId: Long? = null,

    @Json(name = "childTwoTitleId")
    val childTwoTitleId: Long? = null,

    @Json(name = "childThreeTitleId")
    val childThreeTitleId: Long? = null,

    @Json(name = "seasonNumber")
    val seasonNumber: Int? = null,

    @Json(name = "episodeNumber")
    val episodeNumber: Int? = null,

    @Json(name = "hierarchyLevel")
    val hierarchyLevel: Int? = null,

    @Json(name = "secureUserGroup")
    val secureUserGroup: List<Long>? = null
)

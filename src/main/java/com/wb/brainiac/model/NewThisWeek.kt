/*
 * Carries counts of videos, screener videos, images and titles. Each has an overall total and a
 * this-week figure, mapped from JSON keys of the same names. All counts are nullable and default
 * to null, so an absent key gives null rather than zero.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class NewThisWeek (

    @Json(name = "totalVideoCount")
    val totalVideoCount: Int? = null,

    @Json(name = "thisWeekVideoCount")
    val thisWeekVideoCount: Int? = null,

    @Json(name = "totalScreenerVideoCount")
    val totalScreenerVideoCount: Int? = null,

    @Json(name = "thisWeekScreenerVideoCount")
    val thisWeekScreenerVideoCount: Int? = null,

    @Json(name = "totalImageCount")
    val totalImageCount: Int? = null,

    @Json(name = "thisWeekImageCount")
    val thisWeekImageCount: Int? = null,

    @Json(name = "totalTitleCount")
    val totalTitleCount: Int? = null,

    @Json(name = "thisWeekTitleCount")
    val thisWeekTitleCount: Int? = null
)

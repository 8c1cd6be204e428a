package com.wb.brainiac.model

import json.FieldName

/**
 * Counts come in total and this-week pairs per kind. Each may be null, and a missing count is
 * null, not zero.
 */
data class NewThisWeek (

    @FieldName(name = "totalVideoCount")
    val totalVideoCount: Int? = null,

    @FieldName(name = "thisWeekVideoCount")
    val thisWeekVideoCount: Int? = null,

    @FieldName(name = "totalScreenerVideoCount")
    val totalScreenerVideoCount: Int? = null,

    @FieldName(name = "thisWeekScreenerVideoCount")
    val thisWeekScreenerVideoCount: Int? = null,

    @FieldName(name = "totalImageCount")
    val totalImageCount: Int? = null,

    @FieldName(name = "thisWeekImageCount")
    val thisWeekImageCount: Int? = null,

    @FieldName(name = "totalTitleCount")
    val totalTitleCount: Int? = null,

    @FieldName(name = "thisWeekTitleCount")
    val thisWeekTitleCount: Int? = null
)

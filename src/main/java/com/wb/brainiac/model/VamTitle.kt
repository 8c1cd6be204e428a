/*
 * Holds one title record that Moshi reads from JSON, with each property bound to the JSON key of
 * the same name.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

/**
 * Every property defaults to null, so a missing key decodes to null, and dates stay unparsed
 * strings.
 */
data class VamTitle(
    @field:Json(name = "airDate")
    val airDate: String? = null,
    @field:Json(name = "dueDate")
    val dueDate: String? = null,
    @field:Json(name = "name")
    val name: String? = null,
    @field:Json(name = "fullRunningOrder")
    val fullRunningOrder: String? = null,
    @field:Json(name = "mpmNumber")
    val mpmNumber: String? = null,
    @field:Json(name = "titleId")
    val titleId: Long? = null,
    @field:Json(name = "vamOutDate")
    val vamOutDate: String? = null
)

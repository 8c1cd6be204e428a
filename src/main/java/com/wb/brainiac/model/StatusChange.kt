package com.wb.brainiac.model

import com.squareup.moshi.Json

/**
 * Wire keys are snake_case; Json maps them onto these property names.
 */
data class StatusChange(
    @field:Json(name = "new_name")
    val newName: String? = null,
    @field:Json(name = "new")
    val _new: Int? = null,
    @field:Json(name = "old")
    val old: Int? = null,
    @field:Json(name = "old_name")
    val oldName: String? = null
)

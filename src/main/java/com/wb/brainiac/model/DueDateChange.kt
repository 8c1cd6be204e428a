/*
 * Pairs old and new due-date strings; JSON "new" fills _new.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class DueDateChange(
    @field:Json(name = "old")
    val old: String? = null,
    @field:Json(name = "new")
    val _new: String? = null
)

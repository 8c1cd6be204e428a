/*
 * Moshi maps the JSON keys new, old, new_name and old_name onto these nullable fields, so absent
 * keys stay null.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class AssigneeChange(
    @field:Json(name = "new") val _new: Int? = null,
    @field:Json(name = "old") val old: Int? = null,
    @field:Json(name = "new_name") val newName: String? = null,
    @field:Json(name = "old_name") val oldName: String? = null
)

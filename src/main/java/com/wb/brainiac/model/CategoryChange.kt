/*
 * Moshi-mapped record of a category change, pairing old and new numbers with their names.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class CategoryChange constructor(
    @field:Json(name = "new_name")
    val newName: String? = null,
    @field:Json(name = "new")
    val _new: Int? = null,
    @field:Json(name = "old")
    val old: Int? = null,
    @field:Json(name = "old_name")
    val oldName: String? = null
)

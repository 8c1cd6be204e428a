package com.wb.brainiac.model

import com.squareup.moshi.Json

/**
 * Every value may be null. The property _new carries the Json name "new".
 */
data class PriorityChange(

    @field:Json(name = "new_name")
    val newName: String? = null,

    @field:Json(name = "new")
    val _new: Int? = null,

    @field:Json(name = "old")
    val old: Int? = null,

    @field:Json(name = "old_name")
    val oldName: String? = null
)

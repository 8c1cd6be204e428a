package com.wb.brainiac.model

import p7.FieldName

/**
 * Every value may be null. The property _new carries the FieldName name "new".
 */
data class PriorityChange(

    @field:FieldName(name = "new_name")
    val newName: String? = null,

    @field:FieldName(name = "new")
    val _new: Int? = null,

    @field:FieldName(name = "old")
    val old: Int? = null,

    @field:FieldName(name = "old_name")
    val oldName: String? = null
)

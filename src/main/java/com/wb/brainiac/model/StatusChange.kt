package com.wb.brainiac.model

import serialization.FieldName

/**
 * Wire keys are snake_case; FieldName maps them onto these property names.
 */
data class StatusChange(
    @field:FieldName(name = "new_name")
    val newName: String? = null,
    @field:FieldName(name = "new")
    val _new: Int? = null,
    @field:FieldName(name = "old")
    val old: Int? = null,
    @field:FieldName(name = "old_name")
    val oldName: String? = null
)

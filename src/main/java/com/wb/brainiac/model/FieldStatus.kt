package com.wb.brainiac.model

import serialization.FieldName

/**
 * Both properties default to null, so an absent status stays null.
 */
data class FieldStatus(
    @field:FieldName(name = "statusName")
    val statusName: String? = null,
    @field:FieldName(name = "statusType")
    val statusType: Int? = null
)

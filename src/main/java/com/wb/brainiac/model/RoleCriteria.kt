package com.wb.brainiac.model

import serialization.FieldName

/**
 * Every field may be null. criteriaType is kept as a plain Int.
 */
data class RoleCriteria(
    @field:FieldName(name = "roleId")
    val roleId: Long? = null,

    @field:FieldName(name = "criteriaType")
    val criteriaType: Int? = null,

    @field:FieldName(name = "criteriaValue")
    val criteriaValue: String? = null

)

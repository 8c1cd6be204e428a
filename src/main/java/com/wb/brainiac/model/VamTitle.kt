package com.wb.brainiac.model

import serialization.FieldName

/**
 * All properties default to null, so any subset may be set; the dates are kept as unparsed
 * strings.
 */
data class VamTitle(
    @field:FieldName(name = "airDate")
    val airDate: String? = null,
    @field:FieldName(name = "dueDate")
    val dueDate: String? = null,
    @field:FieldName(name = "name")
    val name: String? = null,
    @field:FieldName(name = "fullRunningOrder")
    val fullRunningOrder: String? = null,
    @field:FieldName(name = "mpmNumber")
    val mpmNumber: String? = null,
    @field:FieldName(name = "titleId")
    val titleId: Long? = null,
    @field:FieldName(name = "vamOutDate")
    val vamOutDate: String? = null
)

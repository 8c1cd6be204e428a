package com.wb.brainiac.model

import java.util.Date

import serialization.FieldName

/**
 * Equality compares all six fields, audit ones included, so two instances with the same id can
 * differ.
 */
data class Territory(
    @FieldName(name = "createdBy")
    val createdBy: String? = null,
    @FieldName(name = "createdDate")
    val createdDate: Date? = null,
    @FieldName(name = "id")
    val id: Long? = null,
    @FieldName(name = "name")
    val name: String? = null,
    @FieldName(name = "updatedBy")
    val updatedBy: String? = null,
    @FieldName(name = "updatedDate")
    val updatedDate: Date? = null
)

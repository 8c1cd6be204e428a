package com.wb.brainiac.model

import java.util.Date

import serialization.FieldName

/**
 * Same fields as Territory; every one is nullable and defaults to null.
 */
data class Theme(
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

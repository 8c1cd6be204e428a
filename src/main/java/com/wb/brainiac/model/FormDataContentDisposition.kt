package com.wb.brainiac.model

import java.util.Date
import serialization.FieldName

/**
 * Every property defaults to null. A source that lacks a named field leaves that property null,
 * and parameters may be null rather than empty.
 */
data class FormDataContentDisposition(
    @field:FieldName(name = "type")
    val type: String? = null,
    @field:FieldName(name = "parameters")
    val parameters: Map<String, String>? = null,
    @field:FieldName(name = "fileName")
    val fileName: String? = null,
    @field:FieldName(name = "creationDate")
    val creationDate: Date? = null,
    @field:FieldName(name = "modificationDate")
    val modificationDate: Date? = null,
    @field:FieldName(name = "readDate")
    val readDate: Date? = null,
    @field:FieldName(name = "size")
    val size: Long? = null,
    @field:FieldName(name = "name")
    val name: String? = null
)

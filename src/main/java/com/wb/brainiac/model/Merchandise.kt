package com.wb.brainiac.model

import java.math.BigDecimal
import java.util.Date

import json.FieldName

/**
 * Every property is nullable with a null default, so an instance can be built from any subset of
 * fields. Callers must null-check even id and price.
 */
data class Merchandise (

    @FieldName(name = "active")
    val active: Int? = null,

    @FieldName(name = "createdBy")
    val createdBy: String? = null,

    @FieldName(name = "createdDate")
    val createdDate: Date? = null,

    @FieldName(name = "description")
    val description: String? = null,

    @FieldName(name = "filePath")
    val filePath: String? = null,

    @FieldName(name = "id")
    val id: Long? = null,

    @FieldName(name = "name")
    val name: String? = null,

    @FieldName(name = "price")
    val price: BigDecimal? = null,

    @FieldName(name = "sku")
    val sku: String? = null,

    @FieldName(name = "type")
    val type: Merchandise.TypeEnum? = null,

    @FieldName(name = "updatedBy")
    val updatedBy: String? = null,

    @FieldName(name = "updatedDate")
    val updatedDate: Date? = null,

    @FieldName(name = "keyword")
    val keyword: String? = null
) {

    /**
    * Values: GENERAL
    */
    enum class TypeEnum {

        /**
         * GENERAL is the only constant, so no other type can be represented.
         */
        @FieldName(name = "GENERAL")
        GENERAL;
    }
}

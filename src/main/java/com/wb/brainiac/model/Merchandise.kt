/*
 * Holds one merchandise record read from or written to JSON by Moshi, with each property bound to
 * the JSON key of the same name through @Json. Every property is nullable and defaults to null, so
 * a missing key leaves that property null. The price is a BigDecimal, which keeps decimal amounts
 * exact.
 */
package com.wb.brainiac.model

import java.math.BigDecimal
import java.util.Date

import com.squareup.moshi.Json

data class Merchandise (

    @Json(name = "active")
    val active: Int? = null,

    @Json(name = "createdBy")
    val createdBy: String? = null,

    @Json(name = "createdDate")
    val createdDate: Date? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "filePath")
    val filePath: String? = null,

    @Json(name = "id")
    val id: Long? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "price")
    val price: BigDecimal? = null,

    @Json(name = "sku")
    val sku: String? = null,

    @Json(name = "type")
    val type: Merchandise.TypeEnum? = null,

    @Json(name = "updatedBy")
    val updatedBy: String? = null,

    @Json(name = "updatedDate")
    val updatedDate: Date? = null,

    @Json(name = "keyword")
    val keyword: String? = null
) {

    /**
    * Values: GENERAL
    */
    enum class TypeEnum {

        /**
         * The type key decodes only from the exact string GENERAL, and any other value fails enum
         * decoding.
         */
        @Json(name = "GENERAL")
        GENERAL;
    }
}

/*
 * Holds a JSON record linking a production company id to a title id, plus created and updated
 * dates; every field defaults to null.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.Json

data class ProductionCompany(

        @field:Json(name = "createdDate")
        val createdDate: Date? = null,

        @field:Json(name = "productionCompanyId")
        val productionCompanyId: Long? = null,

        @field:Json(name = "titleId")
        val titleId: Long? = null,

        @field:Json(name = "updatedDate")
        val updatedDate: Date? = null
)

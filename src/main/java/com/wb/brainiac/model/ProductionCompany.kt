package com.wb.brainiac.model

import java.util.Date
import p7.FieldName

/**
 * Every value defaults to null, so Kotlin also generates a no-argument constructor.
 */
data class ProductionCompany(

        @field:FieldName(name = "createdDate")
        val createdDate: Date? = null,

        @field:FieldName(name = "productionCompanyId")
        val productionCompanyId: Long? = null,

        @field:FieldName(name = "titleId")
        val titleId: Long? = null,

        @field:FieldName(name = "updatedDate")
        val updatedDate: Date? = null
)

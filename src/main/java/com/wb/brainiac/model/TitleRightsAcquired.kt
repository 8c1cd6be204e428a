/*
 * Pairs a company id with a title id; both default to null.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class TitleRightsAcquired(
        @field:Json(name = "companyId")
        val companyId: Long? = null,
        @field:Json(name = "titleId")
        val titleId: Long? = null
)

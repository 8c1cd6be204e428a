/*
 * Pairs a criteriaType code with a criteriaValue string for the role whose id is roleId.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class RoleCriteria(
    @field:Json(name = "roleId")
    val roleId: Long? = null,

    @field:Json(name = "criteriaType")
    val criteriaType: Int? = null,

    @field:Json(name = "criteriaValue")
    val criteriaValue: String? = null

)

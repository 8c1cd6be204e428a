/*
 * Describes one custom user field for Moshi JSON mapping, holding its type, display order,
 * required flag and selectable choices, all nullable with null defaults.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class UserCustomField(
    @Json(name = "name") val name: kotlin.String? = null,
    @Json(name = "dependsOnChoice") val dependsOnChoice: Any? = null,
    @Json(name = "required") val required: kotlin.Boolean? = null,
    @Json(name = "id") val id: Int? = null,
    @Json(name = "choices") val choices: List<Choice>? = null,
    @Json(name = "type") val type: kotlin.String? = null,
    @Json(name = "order") val order: Int? = null,
    @Json(name = "visibleToStaffOnly") val visibleToStaffOnly: kotlin.Boolean? = null,
)

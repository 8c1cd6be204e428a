/*
 * Moshi-mapped choice holding text, an id and a list of dependant field numbers.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class Choice(
    @field:Json(name = "text")
    val text: String? = null,
    @field:Json(name = "id")
    val id: Int? = null,
    @field:Json(name = "dependantFields")
    val dependantFields: List<Int>? = null
)

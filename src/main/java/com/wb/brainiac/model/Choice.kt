package com.wb.brainiac.model

import p7.g_2

/**
 * Equality tells a null dependantFields apart from an empty list, though neither lists any ids.
 */
data class Choice(
    @field:g_2(name = "text")
    val text: String? = null,
    @field:g_2(name = "id")
    val id: Int? = null,
    @field:g_2(name = "dependantFields")
    val dependantFields: List<Int>? = null
)

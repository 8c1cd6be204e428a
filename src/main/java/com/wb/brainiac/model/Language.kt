package com.wb.brainiac.model

import com.squareup.moshi.Json

/**
 * Language object
 */
data class Language(

    /**
     * Value of `visible` on `Language`
     */
    @field:Json(name = "visible")
    val visible: Boolean? = null,

    /**
     * Value of `enabled` on `Language`
     */
    @field:Json(name = "enabled")
    val enabled: Boolean? = null,

    /**
     * Value of `name` on `Language`
     */
    @field:Json(name = "name")
    val name: String? = null,

    /**
     * Value of `id` on `Language`
     */
    @field:Json(name = "id")
    val id: Int? = null
)

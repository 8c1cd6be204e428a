package com.wb.brainiac.model

import p7.g_2

/**
 * Language object
 */
data class Language(

    /**
     * Value of `visible` on `Language`
     */
    @field:g_2(name = "visible")
    val visible: Boolean? = null,

    /**
     * Value of `enabled` on `Language`
     */
    @field:g_2(name = "enabled")
    val enabled: Boolean? = null,

    /**
     * Value of `name` on `Language`
     */
    @field:g_2(name = "name")
    val name: String? = null,

    /**
     * Value of `id` on `Language`
     */
    @field:g_2(name = "id")
    val id: Int? = null
)

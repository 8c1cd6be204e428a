package com.wb.brainiac.model

import p7.g_2

/**
 * id is Int here, unlike the Long ids in BrowseGroup and BrowseRole.
 */
data class By(
    @field:g_2(name = "email")
    val email: String? = null,

    @field:g_2(name = "type")
    val type: String? = null,

    @field:g_2(name = "id")
    val id: Int? = null,

    @field:g_2(name = "name")
    val name: String? = null
)

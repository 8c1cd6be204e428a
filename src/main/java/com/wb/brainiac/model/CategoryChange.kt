package com.wb.brainiac.model

import p7.g_2

/**
 * Nothing here checks that old and new differ or that each name matches its id.
 */
data class CategoryChange constructor(
    @field:g_2(name = "new_name")
    val newName: String? = null,
    @field:g_2(name = "new")
    val _new: Int? = null,
    @field:g_2(name = "old")
    val old: Int? = null,
    @field:g_2(name = "old_name")
    val oldName: String? = null
)

package com.wb.brainiac.model

import p7.g_2

/**
 * Every field defaults to null; a missing vamTitleList stays null, not empty.
 */
data class VamSeasion(
    @g_2(name = "name")
    val name: String? = null,

    @g_2(name = "mpmNumber")
    val mpmNumber: String? = null,

    @g_2(name = "titleId")
    val titleId: Long? = null,

    @g_2(name = "vamTitleList")
    val vamTitleList: List<VamTitle>? = null
)

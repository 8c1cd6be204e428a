package com.wb.brainiac.model

import p7.g_2

/**
 * Details of the user behind a session.
 */
data class UserSessionDetail(
    @g_2(name = "userId")
    val userId: Int,

    @g_2(name = "firstName")
    val firstName: String? = null,

    @g_2(name = "lastName")
    val lastName: String? = null,

    @g_2(name = "emailAddress")
    val emailAddress: String? = null,

    @g_2(name = "isAnonymous")
    val isAnonymous: Boolean = false,

    @g_2(name = "isTokenized")
    val isTokenized: Boolean = false,

    @g_2(name = "brandId")
    val brandId: Int? = null,

    @g_2(name = "parentUserId")
    val parentUserId: Int? = null,

    @g_2(name = "isAdmin")
    val isAdmin: Boolean? = false,

    @g_2(name = "eventIds")
    val eventIds: List<Int>? = null
)

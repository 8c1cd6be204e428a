package com.wb.brainiac.model

import p7.g_2

/**
 * Paged list of the user's title subscriptions.
 */
data class UserTitleSubscription(
    @g_2(name = "results")
    val TitleUserSubscription: List<TitleUserSubscription>? = null,

    @g_2(name = "size")
    val size: Long? = null,

    @g_2(name = "offset")
    val offset: Long? = null,

    @g_2(name = "totalCount")
    val totalCount: Long? = null
)

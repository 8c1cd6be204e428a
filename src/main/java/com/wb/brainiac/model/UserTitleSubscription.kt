package com.wb.brainiac.model

import com.squareup.moshi.Json

/**
 * Paged list of the user's title subscriptions.
 */
data class UserTitleSubscription(
    @field:Json(name = "results")
    val titleUserSubscription: List<TitleUserSubscription>? = null,

    @Json(name = "size")
    val size: Long? = null,

    @Json(name = "offset")
    val offset: Long? = null,

    @Json(name = "totalCount")
    val totalCount: Long? = null
)

/*
 * Records one access to a share link, joined to it through shareLinkId, with the requesting IP
 * address and creation time.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.Json

data class ShareLinkAccess(
    @field:Json(name = "accessIpAddress")
    val accessIpAddress: String? = null,
    @field:Json(name = "createdDate")
    val createdDate: Date? = null,
    @field:Json(name = "id")
    val id: Long? = null,
    @field:Json(name = "shareLinkId")
    val shareLinkId: Long? = null
)

package com.wb.brainiac.model

import com.squareup.moshi.Json
import java.util.Date

// Asset share content object for a single content share
data class ShareContent(
    @field:Json(name = "assetId") val assetId: Long? = null,
    @field:Json(name = "assetType") val assetType: Int? = null,
    @field:Json(name = "expirationDate") val expirationDate: Date? = null,
    @field:Json(name = "numberOfUses") val numberOfUses: Int? = null,
    @field:Json(name = "preAuthenticated") val preAuthenticated: Int? = null,
    @field:Json(name = "shareUsers") val shareUsers: List<ShareUser>? = null,
    @field:Json(name = "titleId") val titleId: Long? = null
)

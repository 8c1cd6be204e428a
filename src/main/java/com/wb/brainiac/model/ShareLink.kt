/*
 * Holds one share link as Moshi reads it from JSON: the shared asset's id and type, nested Audio,
 * Image, Video or VideoStream objects for the shared item, the share token, the expiration date
 * and use count, and who created and last updated it and when.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.Json

data class ShareLink(
    @field:Json(name = "assetId")
    val assetId: Long? = null,
    @field:Json(name = "assetType")
    val assetType: Int? = null,
    @field:Json(name = "createdBy")
    val createdBy: String? = null,
    @field:Json(name = "createdDate")
    val createdDate: Date? = null,
    @field:Json(name = "emailAddress")
    val emailAddress: String? = null,
    @field:Json(name = "expirationDate")
    val expirationDate: Date? = null,
    @field:Json(name = "id")
    val id: Long? = null,
    @field:Json(name = "numberOfUses")
    val numberOfUses: Int? = null,
    @field:Json(name = "preAuthenticated")
    val preAuthenticated: Int? = null,
    @field:Json(name = "requestedUserId")
    val requestedUserId: Long? = null,
    @field:Json(name = "sharedAudio")
    val sharedAudio: Audio? = null,
    @field:Json(name = "sharedImage")
    val sharedImage: Image? = null,
    @field:Json(name = "sharedVideo")
    val sharedVideo: Video? = null,
    @field:Json(name = "sharedVideoStream")
    val sharedVideoStream: VideoStream? = null,
    @field:Json(name = "shareToken")
    val shareToken: String? = null,
    @field:Json(name = "titleId")
    val titleId: Long? = null,
    @field:Json(name = "updatedBy")
    val updatedBy: String? = null,
    @field:Json(name = "updatedDate")
    val updatedDate: Date? = null,
    @field:Json(name = "userId")
    val userId: Long? = null
)

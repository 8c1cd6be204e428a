package com.wb.brainiac.model

import java.util.Date
import serialization.FieldName

data class ShareLink(
    @field:FieldName(name = "assetId")
    val assetId: Long? = null,
    @field:FieldName(name = "assetType")
    val assetType: Int? = null,
    @field:FieldName(name = "createdBy")
    val createdBy: String? = null,
    @field:FieldName(name = "createdDate")
    val createdDate: Date? = null,
    @field:FieldName(name = "emailAddress")
    val emailAddress: String? = null,
    @field:FieldName(name = "expirationDate")
    val expirationDate: Date? = null,
    @field:FieldName(name = "id")
    val id: Long? = null,
    @field:FieldName(name = "numberOfUses")
    val numberOfUses: Int? = null,
    @field:FieldName(name = "preAuthenticated")
    val preAuthenticated: Int? = null,
    @field:FieldName(name = "requestedUserId")
    val requestedUserId: Long? = null,
    @field:FieldName(name = "sharedAudio")
    val sharedAudio: Audio? = null,
    @field:FieldName(name = "sharedImage")
    val sharedImage: Image? = null,
    @field:FieldName(name = "sharedVideo")
    val sharedVideo: Video? = null,
    @field:FieldName(name = "sharedVideoStream")
    val sharedVideoStream: VideoStream? = null,
    @field:FieldName(name = "shareToken")
    val shareToken: String? = null,
    @field:FieldName(name = "titleId")
    val titleId: Long? = null,
    @field:FieldName(name = "updatedBy")
    val updatedBy: String? = null,
    @field:FieldName(name = "updatedDate")
    val updatedDate: Date? = null,
    @field:FieldName(name = "userId")
    val userId: Long? = null
)

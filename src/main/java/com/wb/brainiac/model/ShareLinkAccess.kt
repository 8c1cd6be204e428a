package com.wb.brainiac.model

import java.util.Date
import serialization.FieldName

/**
 * Each field defaults to null, so keys missing from the payload stay null.
 */
data class ShareLinkAccess(
    @field:FieldName(name = "accessIpAddress")
    val accessIpAddress: String? = null,
    @field:FieldName(name = "createdDate")
    val createdDate: Date? = null,
    @field:FieldName(name = "id")
    val id: Long? = null,
    @field:FieldName(name = "shareLinkId")
    val shareLinkId: Long? = null
)

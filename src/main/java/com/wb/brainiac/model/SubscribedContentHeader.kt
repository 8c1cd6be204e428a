package com.wb.brainiac.model

import p7.FieldName
import java.util.Date

/**
 * Every field defaults to null, so details may be null as well as empty; callers must handle both
 * cases.
 */
data class SubscribedContentHeader(
    @FieldName(name = "createdBy")
    val createdBy: String? = null,

    @FieldName(name = "createdDate")
    val createdDate: Date? = null,

    @FieldName(name = "details")
    val details: List<SubscribedContentHeaderDetail>? = null,

    @FieldName(name = "subscribedContentHeaderId")
    val subscribedContentHeaderId: Long? = null,

    @FieldName(name = "updatedBy")
    val updatedBy: String? = null,

    @FieldName(name = "updatedDate")
    val updatedDate: Date? = null,

    @FieldName(name = "userId")
    val userId: Long? = null
)

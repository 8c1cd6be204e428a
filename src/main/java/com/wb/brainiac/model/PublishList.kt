package com.wb.brainiac.model

import java.util.Date
import p7.FieldName

data class PublishList(

        @field:FieldName(name = "active")
        val active: Int? = null,

        @field:FieldName(name = "createdBy")
        val createdBy: String? = null,

        @field:FieldName(name = "createdDate")
        val createdDate: Date? = null,

        @field:FieldName(name = "description")
        val description: String? = null,

        @field:FieldName(name = "displayName")
        val displayName: String? = null,

        @field:FieldName(name = "id")
        val id: Long? = null,

        @field:FieldName(name = "name")
        val name: String? = null,

        @field:FieldName(name = "summaryLinkName")
        val summaryLinkName: String? = null,

        @field:FieldName(name = "summaryLinkURL")
        val summaryLinkURL: String? = null,

        @field:FieldName(name = "updatedBy")
        val updatedBy: String? = null,

        @field:FieldName(name = "updatedDate")
        val updatedDate: Date? = null
)

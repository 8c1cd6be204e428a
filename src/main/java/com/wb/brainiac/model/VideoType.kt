package com.wb.brainiac.model

import java.util.Date

import p7.g_2

/**
 * Every field is nullable with a null default, so an instance can be built with no arguments.
 */
data class VideoType(
        @field:g_2(name = "createdBy")
        val createdBy: String? = null,

        @field:g_2(name = "createdDate")
        val createdDate: Date? = null,

        /** The unique identifier for the object*/
        @field:g_2(name = "id")
        val id: Long? = null,

        @field:g_2(name = "name")
        val name: String? = null,

        @field:g_2(name = "updatedBy")
        val updatedBy: String? = null,

        @field:g_2(name = "updatedDate")
        val updatedDate: Date? = null

)

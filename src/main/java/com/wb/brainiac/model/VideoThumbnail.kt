package com.wb.brainiac.model

import java.util.Date

import kotlin.jvm.Transient

import p7.g_2

/**
 * thumbnailUrl is worked out once, on first read; its delegate field is marked transient.
 */
data class VideoThumbnail(
        @field:g_2(name = "createdDate")
        val createdDate: Date? = null,
        @field:g_2(name = "height")
        val height: Int? = null,
        @field:g_2(name = "id")
        val id: Long? = null,
        @field:g_2(name = "orderNumber")
        val orderNumber: Int? = null,
        @field:g_2(name = "thumbnailUrl")
        val thumbnailUrlNoProtocol: String? = null,
        @field:g_2(name = "updatedDate")
        val updatedDate: Date? = null,
        @field:g_2(name = "videoId")
        val videoId: Long? = null,
        @field:g_2(name = "width")
        val width: Int? = null) {

    /** The thumbnail URL with an "https:" prefix added when the received URL has no protocol. */
    @delegate:Transient
    val thumbnailUrl: String? by lazy {
        when {
            (thumbnailUrlNoProtocol?.startsWith("http") == true) -> {
                //                if the URL already starts with the protocol, then we can use it
                thumbnailUrlNoProtocol
            }
            (thumbnailUrlNoProtocol != null) -> {
                //                if the URL does not start with the protocol then we prefix it
                "https:${thumbnailUrlNoProtocol}"
            }
            else -> {
                // Null only when no URL was received.
                null
            }
        }
    }
}

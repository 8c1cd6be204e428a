package com.wb.brainiac.model

import java.util.Date

import kotlin.jvm.Transient

import com.squareup.moshi.Json

/**
 * thumbnailUrl is worked out once, on first read; its delegate field is marked transient.
 */
data class VideoThumbnail(
        @field:Json(name = "createdDate")
        val createdDate: Date? = null,
        @field:Json(name = "height")
        val height: Int? = null,
        @field:Json(name = "id")
        val id: Long? = null,
        @field:Json(name = "orderNumber")
        val orderNumber: Int? = null,
        @field:Json(name = "thumbnailUrl")
        val thumbnailUrlNoProtocol: String? = null,
        @field:Json(name = "updatedDate")
        val updatedDate: Date? = null,
        @field:Json(name = "videoId")
        val videoId: Long? = null,
        @field:Json(name = "width")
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

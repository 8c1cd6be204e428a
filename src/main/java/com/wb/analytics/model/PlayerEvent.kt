/*
 * Request body for sendPlayerEvent. Only language and appVersion are required; the other fields
 * default to null, false, true or "BITMOVIN". createdDate is a plain String, so the Date adapter
 * does not format it.
 */
package com.wb.analytics.model

data class PlayerEvent(
    val language: String,
    val appVersion: String,
    val url: String? = null,
    val isDownloaded: Boolean = false,
    val titleId: Long? = null,
    val errorCode: String? = null,
    val sourceType: String? = null,
    val videoId: Long? = null,
    val type: EventType? = null,
    val watchtime: Long? = null,
    val playerName: String? = "BITMOVIN",
    val fullscreen: Boolean = true,
    val createdDate: String? = null,
    val errorMessage: String? = null
) : Event(language, appVersion)

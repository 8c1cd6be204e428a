package com.bitmovin.player.core.network

import com.bitmovin.player.api.network.HttpRequestType

/**
 * One finished HTTP request: what it loaded ([url], and [finalUrl] after redirects), how long it
 * took in milliseconds, its status, the bytes read and whether it succeeded.
 */
internal data class RequestInfo(
    val type: HttpRequestType,
    val url: String,
    val finalUrl: String,
    val loadDuration: Long,
    val httpStatus: Int,
    val size: Long,
    val isSuccess: Boolean,
)

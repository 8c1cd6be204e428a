/*
 * HttpRequest that also carries a DrmData, passing url, headers, body and method straight to its
 * parent.
 */
package com.bitmovin.player.config.network

import com.bitmovin.player.model.drm.DrmData

class DrmRequest(
    val drmData: DrmData,
    url: String,
    headers: Map<String, String>?,
    body: ByteArray?,
    httpMethod: String
) : HttpRequest(url, headers, body, httpMethod)

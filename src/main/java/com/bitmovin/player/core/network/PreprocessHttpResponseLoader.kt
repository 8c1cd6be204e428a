/*
 * Buffers a complete HTTP response in memory so an application callback can rewrite it before the
 * player reads it. The first available() call blocks the calling thread while the body is read on
 * the IO dispatcher. The body is then wrapped with the data source's uri, status and headers into
 * an HttpResponse, passed to the callback, and stored as a ByteArrayInputStream. Later read calls
 * are served only from that stream, so available must be called before read.
 */
package com.bitmovin.player.core.network

import androidx.media3.common.C
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.HttpDataSource
import com.bitmovin.player.api.network.HttpRequest
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.network.HttpResponse
import com.bitmovin.player.api.network.PreprocessHttpResponseCallback
import com.bitmovin.player.base.internal.util.ScopeProvider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.io.ByteArrayInputStream

/**
 * Reads the whole response of a [HttpDataSource], passes it through the [PreprocessHttpResponseCallback]
 * and serves subsequent calls to [read] from the preprocessed body.
 */
class PreprocessHttpResponseLoader internal constructor(
    private val request: HttpRequest,
    private val callback: PreprocessHttpResponseCallback,
    private val requestType: HttpRequestType,
    private val baseDataSource: HttpDataSource,
    private val scopeProvider: ScopeProvider,
    overallBytesToRead: Long,
) {
    /**
     * A length of C.LENGTH_UNSET converts unchanged and later selects readAll. Lengths beyond
     * Int.MAX_VALUE throw IllegalStateException at construction.
     */
    private val maxBytes = overallBytesToRead.toIntOrFallback { error("overallBytesToRead must be <= ${Int.MAX_VALUE}") }
    private var stream: ByteArrayInputStream? = null

    private fun createInputStream() = runBlocking {
        readAllData(baseDataSource).let { bytes ->
            val response = createHttpResponse(bytes)
            val updatedResponse = preprocessResponse(response)
            ByteArrayInputStream(updatedResponse.body).also {
                stream = it
            }
        }
    }

    fun available() = (stream ?: createInputStream()).available()

    /**
     * Before available() has built the stream, this reports end of input.
     */
    fun read(buffer: ByteArray, offset: Int, length: Int) = stream?.read(buffer, offset, length) ?: C.RESULT_END_OF_INPUT

    fun close() {
        stream?.close()
    }

    private fun createHttpResponse(body: ByteArray): HttpResponse = baseDataSource.uri?.toString()?.let { uri ->
        val status = baseDataSource.responseCode
        val headers = baseDataSource.responseHeaders.flatten()
        HttpResponse(request, uri, status, headers, body)
    } ?: error("Uri in DataSource must not be null")

    /**
     * If the callback returns null, or its future yields null, the unmodified response is used.
     */
    private fun preprocessResponse(response: HttpResponse): HttpResponse = callback
        .preprocessHttpResponse(requestType, response)
        ?.get()
        ?: response

    private suspend fun readAllData(baseDataSource: DataSource) = withContext(scopeProvider.dispatchers.io) {
        // A known length is read exactly and fails with EOFException if the body is shorter.
        if (maxBytes != C.LENGTH_UNSET) baseDataSource.readExactly(maxBytes) else baseDataSource.readAll()
    }
}

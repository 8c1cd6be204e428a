/*
 * Measures each HTTP request made through the wrapped data source and reports it once. open()
 * records the spec and start time and resets the byte count, read() adds each positive count, and
 * close() reports success with the base source's response code. An HttpDataSourceException in
 * open() reports a failure instead. The fields serve one open–close cycle at a time, so a second
 * open() before close() replaces the first request's measurements.
 */
package com.bitmovin.player.core.network

import android.os.SystemClock
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import com.bitmovin.player.api.network.HttpRequestType

/**
 * An [HttpDataSource] that measures each request of [baseDataSource] from open to close and hands
 * it to [metricCallback] as a [RequestInfo]; a request that fails to open is reported at once.
 */
internal class RequestMonitor(
    private val requestType: HttpRequestType,
    private val baseDataSource: HttpDataSource,
    private val metricCallback: MetricCallback?,
) : HttpDataSource by baseDataSource {

    fun interface MetricCallback {
        fun onRequestFinished(dataSpec: DataSpec, requestInfo: RequestInfo)
    }

    private var dataSpec: DataSpec? = null
    private var startTimeMs = 0L
    private var bytesRead = 0L

    override fun open(dataSpec: DataSpec): Long {
        this.dataSpec = dataSpec
        startTimeMs = SystemClock.elapsedRealtime()
        bytesRead = 0
        return try {
            baseDataSource.open(dataSpec)
        } catch (e: HttpDataSource.HttpDataSourceException) {
            // Only an InvalidResponseCodeException carries an HTTP status, so any other open
            // failure, such as a connection error, is reported with status 0.
            val status = (e as? HttpDataSource.InvalidResponseCodeException)?.responseCode ?: 0
            report(status, isSuccess = false)
            // The exception is rethrown so callers still see the failure. dataSpec is already null
            // by now, so a following close() reports nothing more.
            throw e
        }
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int =
        baseDataSource.read(buffer, offset, length).also { if (it > 0) bytesRead += it }

    override fun close() {
        // A request reported as failed in open() is not reported again.
        if (dataSpec != null) report(baseDataSource.responseCode, isSuccess = true)
        baseDataSource.close()
    }

    private fun report(status: Int, isSuccess: Boolean) {
        // dataSpec is cleared before the callback runs, so a second close(), or a close() after a
        // failed open(), returns here and each request is reported at most once.
        val spec = dataSpec ?: return
        dataSpec = null
        val url = spec.uri.toString()
        metricCallback?.onRequestFinished(
            spec,
            RequestInfo(
                type = requestType,
                url = url,
                finalUrl = baseDataSource.uri?.toString() ?: url,
                loadDuration = SystemClock.elapsedRealtime() - startTimeMs,
                httpStatus = status,
                size = bytesRead,
                isSuccess = isSuccess,
            ),
        )
    }
}

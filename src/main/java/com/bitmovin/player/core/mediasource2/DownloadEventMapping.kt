/*
 * Links request metrics to public events: the callback from createDownloadListener turns each
 * reported RequestInfo into a DownloadFinished source event and emits it, ignoring the callback's
 * first argument.
 */
package com.bitmovin.player.core.mediasource2

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.network.RequestInfo
import com.bitmovin.player.core.network.RequestMonitor
import com.bitmovin.player.core.util.millisecondsToSeconds

internal fun createDownloadListener(eventEmitter: EventEmitter): RequestMonitor.MetricCallback =
    RequestMonitor.MetricCallback { _, requestInfo ->
        eventEmitter.emitDownloadFinished(requestInfo)
    }

private fun EventEmitter.emitDownloadFinished(requestInfo: RequestInfo) {
    val downloadFinishedEvent = with(requestInfo) {
        // finalUrl is passed only when it differs from the requested url, so an unchanged URL
        // becomes null; the load duration is converted from milliseconds to seconds.
        SourceEvent.DownloadFinished(
            type,
            url,
            finalUrl.takeUnless { it == url },
            loadDuration.millisecondsToSeconds(),
            httpStatus,
            size,
            isSuccess,
        )
    }
    emit(downloadFinishedEvent)
}

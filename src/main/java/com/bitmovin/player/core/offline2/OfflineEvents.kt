/*
 * Maps offline errors to the events reported to an offline content manager listener, and wires
 * that mapping onto an offline event emitter. DrmGeneral and DrmUnsupported become source errors
 * with the matching source code. Other offline codes become OfflineErrorEvent, and non-offline
 * errors pass through unchanged.
 */
package com.bitmovin.player.core.offline2

import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.event.OfflineEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.offline.OfflineContentManagerListener
import com.bitmovin.player.api.offline.OfflineErrorEvent
import com.bitmovin.player.api.source.SourceConfig

internal fun mapError(event: ErrorEvent): ErrorEvent {
    return mapOfflineError(event)
}

private fun mapOfflineError(event: ErrorEvent): ErrorEvent {
    if (event is OfflineEvent.Error) {
        return when (event.code) {
            OfflineErrorCode.DrmGeneral -> SourceEvent.Error(SourceErrorCode.DrmGeneral, event.message, event.data)
            OfflineErrorCode.DrmUnsupported -> SourceEvent.Error(
                SourceErrorCode.DrmUnsupported,
                event.message,
                event.data,
            )

            else -> OfflineErrorEvent(event.code, event.message, event.data)
        }
    }

    return event
}

internal fun EventEmitter<OfflineEvent>.registerErrorListener(
    sourceConfig: SourceConfig,
    listener: OfflineContentManagerListener,
) {
    // Each OfflineEvent.Error is mapped and delivered with the sourceConfig given at registration.
    // For example, DrmUnsupported reaches onError as a SourceEvent.Error with
    // SourceErrorCode.DrmUnsupported.
    on(OfflineEvent.Error::class) {
        mapError(it).let { mappedError -> listener.onError(sourceConfig, mappedError) }
    }
}

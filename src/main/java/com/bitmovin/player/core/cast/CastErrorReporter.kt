/*
 * Turns a Cast session error code into a public player warning: reportCastError forwards to
 * emitCastError, which emits one warning on the given emitter.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.events.InternalEventEmitter

internal object CastErrorReporter {
    fun reportCastError(eventEmitter: InternalEventEmitter, errorCode: Int) {
        emitCastError(
            eventEmitter = eventEmitter,
            errorCode = errorCode
        )
    }

    private fun emitCastError(eventEmitter: InternalEventEmitter, errorCode: Int) {
        // The warning code is RemotePlaybackFailed for every error value, so only the message text
        // carries the numeric code.
        eventEmitter.emit(
            PlayerEvent.Warning(
                code = PlayerWarningCode.RemotePlaybackFailed,
                message = "The cast session ended with an error code: $errorCode" +
                    " See https://developers.google.com/android/reference/com/google/android/gms/cast/CastStatusCodes" +
                    " for details."
            )
        )
    }
}

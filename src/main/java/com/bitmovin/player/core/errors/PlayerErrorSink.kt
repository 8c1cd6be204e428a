package com.bitmovin.player.core.errors

import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.event.PlayerEvent

/**
 * Abstraction for emitting player errors.
 */
internal interface PlayerErrorSink {
    /**
     * Emits a player error with a localized error message.
     *
     * @param errorCode the player error code.
     * @param data optional additional data to attach to the error.
     * @param replacements optional replacements for placeholders in the error message.
     */
    fun emitError(
        errorCode: PlayerErrorCode,
        data: Any? = null,
        vararg replacements: String,
    )

    /**
     * Emits a pre-constructed [PlayerEvent.Error] to the event emitter.
     *
     * @param errorEvent the error event to emit.
     */
    fun emitErrorEvent(errorEvent: PlayerEvent.Error)
}

package com.bitmovin.player.core.errors

import android.content.Context
import com.bitmovin.player.api.deficiency.DeficiencyCode
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.events.PlayerEventEmitter

/**
 * Reporter for player-level errors.
 *
 * This class resolves localized error messages from error codes and emits error events
 * to the player's event emitter.
 *
 * @property context the Android context for resolving localized error messages.
 * @property eventEmitter the event emitter for dispatching error events.
 */
internal class PlayerErrorReporter(
    private val context: Context,
    private val eventEmitter: PlayerEventEmitter,
) : PlayerErrorSink {
    /**
     * Emits a player error with a localized error message.
     *
     * The error message is resolved from the error code and optional replacements,
     * then an [PlayerEvent.Error] event is dispatched.
     *
     * @param errorCode the player-level error code.
     * @param data optional additional data to attach to the error.
     * @param replacements optional replacements for placeholders in the error message.
     */
    override fun emitError(
        errorCode: PlayerErrorCode,
        data: Any?,
        vararg replacements: String,
    ) {
        // The message is resolved before the event is built. A code with no mapped resource still
        // emits the error, with an empty message.
        emitErrorEvent(
            PlayerEvent.Error(
                errorCode,
                resolveMessage(context, errorCode, *replacements),
                data,
            ),
        )
    }

    /**
     * Emits a pre-constructed [PlayerEvent.Error] to the event emitter.
     *
     * @param errorEvent the error event to emit.
     */
    override fun emitErrorEvent(errorEvent: PlayerEvent.Error) {
        // Both emit paths end here, so prebuilt events and those built by emitError reach the
        // emitter the same way.
        eventEmitter.emit(errorEvent)
    }

    /**
     * Replacements with no matching placeholder in the resolved string are ignored.
     */
    private fun resolveMessage(
        context: Context,
        deficiencyCode: DeficiencyCode,
        vararg replacements: String,
    ): String = DeficiencyMessages.resolveMessage(context, deficiencyCode, *replacements)
}

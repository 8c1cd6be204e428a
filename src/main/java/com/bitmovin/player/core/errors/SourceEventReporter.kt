package com.bitmovin.player.core.errors

import android.content.Context
import com.bitmovin.player.api.deficiency.DeficiencyCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.events.SourceEventEmitter

/**
 * Reporter for source errors and warnings.
 *
 * This class resolves localized messages from error and warning codes and emits events
 * to the source's event emitter.
 *
 * @property context the Android context for resolving localized messages.
 * @property eventEmitter the event emitter for dispatching source events.
 */
internal class SourceEventReporter(
    private val context: Context,
    private val eventEmitter: SourceEventEmitter,
) : SourceEventSink {
    /**
     * Emits a source error with a localized error message.
     *
     * The error message is resolved from the error code and optional replacements,
     * then an error event is dispatched.
     *
     * @param errorCode the source-level error code.
     * @param data optional additional data to attach to the error.
     * @param replacements optional replacements for placeholders in the error message.
     */
    override fun emitError(
        errorCode: SourceErrorCode,
        data: Any?,
        vararg replacements: String,
    ) {
        // A code with no mapped resource still emits the error, with an empty message.
        emitErrorEvent(
            SourceEvent.Error(
                errorCode,
                resolveMessage(context, errorCode, *replacements),
                data,
            ),
        )
    }

    /**
     * This is not part of SourceEventSink, so callers holding only the interface cannot reach it.
     */
    fun emitErrorEvent(errorEvent: SourceEvent.Error) {
        eventEmitter.emit(errorEvent)
    }

    /**
     * Emits a source warning with a localized warning message.
     *
     * The warning message is resolved from the warning code and optional replacements.
     *
     * @param warningCode the source-level warning code.
     * @param replacements optional replacements for placeholders in the warning message.
     */
    override fun emitWarning(
        warningCode: SourceWarningCode,
        vararg replacements: String,
    ) {
        // Warnings carry no data payload, only the code and the resolved message.
        emitWarningEvent(SourceEvent.Warning(warningCode, resolveMessage(context, warningCode, *replacements)))
    }

    override fun emitWarningEvent(warningEvent: SourceEvent.Warning) {
        eventEmitter.emit(warningEvent)
    }

    /**
     * Source errors and warnings share the same resolver, which keeps separate maps for error and
     * warning values.
     */
    private fun resolveMessage(
        context: Context,
        deficiencyCode: DeficiencyCode,
        vararg replacements: String,
    ): String = DeficiencyMessages.resolveMessage(context, deficiencyCode, *replacements)
}

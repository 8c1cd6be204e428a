package com.bitmovin.player.core.errors

import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent

/**
 * Abstraction for emitting source errors and warnings.
 */
internal interface SourceEventSink {
    /**
     * Emits a source error with a localized error message.
     *
     * @param errorCode the source error code.
     * @param data optional additional data to attach to the error.
     * @param replacements optional replacements for placeholders in the error message.
     */
    fun emitError(
        errorCode: SourceErrorCode,
        data: Any? = null,
        vararg replacements: String,
    )

    /**
     * Emits a source warning with a localized warning message.
     *
     * @param warningCode the source warning code.
     * @param replacements optional replacements for placeholders in the warning message.
     */
    fun emitWarning(
        warningCode: SourceWarningCode,
        vararg replacements: String,
    )

    /**
     * Emits a pre-constructed [SourceEvent.Warning] to the event emitter.
     *
     * @param warningEvent the warning event to emit.
     */
    fun emitWarningEvent(warningEvent: SourceEvent.Warning)
}

package com.bitmovin.player.core.errors

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.events.PlayerEventEmitter

/**
 * Emits a [PlayerWarningCode.IncorrectApiUsage] warning indicating that there is no active
 * playback session, therefore the API call has no effect.
 *
 * @param apiName the name of the API that was called.
 */
internal fun PlayerEventEmitter.warnNoActiveSession(apiName: String) {
    // apiName fills the %s slot. This text is built here rather than resolved through
    // DeficiencyMessages, so it is not localized.
    emit(
        PlayerEvent.Warning(
            PlayerWarningCode.IncorrectApiUsage,
            "There is no active playback session, therefore %s has no effect.".format(apiName),
        ),
    )
}

/**
 * Emits a [PlayerWarningCode.IncorrectApiUsage] warning indicating that seeking is only allowed
 * in VOD sources.
 */
internal fun PlayerEventEmitter.warnSeekingNotVod() {
    // This is a fixed message that also bypasses DeficiencyMessages.
    emit(
        PlayerEvent.Warning(
            PlayerWarningCode.IncorrectApiUsage,
            "Seeking is only allowed in VoD sources.",
        ),
    )
}

/*
 * Kinds of video playback events carried in PlayerEvent.type.
 */
package com.wb.analytics.model

enum class EventType {
    PLAYBACK_START,
    PLAYBACK_PAUSE,
    PLAYBACK_RESUME,
    PLAYBACK_COMPLETE,
    PLAYBACK_ERROR,
}

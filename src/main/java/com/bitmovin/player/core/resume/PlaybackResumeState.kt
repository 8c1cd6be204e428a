/*
 * Enum with two states, Suspended and Resumable, for tracking whether playback can be resumed.
 */
package com.bitmovin.player.core.resume

internal enum class PlaybackResumeState {
    Suspended,

    Resumable,
}

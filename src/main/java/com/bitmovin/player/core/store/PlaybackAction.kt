package com.bitmovin.player.core.store

import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.playback.MediaSourceState
import com.bitmovin.player.core.playback.PlaybackState

/**
 * These actions reach only the `PlaybackStateFlow` registered with a null id.
 */
sealed class PlaybackAction : Action() {
    data class AddSourceId(
        val sourceId: String,
        val index: Int?,
    ) : PlaybackAction()

    data class RemoveSourceId(val sourceId: String) : PlaybackAction()
    data class SetPlaybackTime(val playbackTime: Double) : PlaybackAction()
    data class SetPlaybackVideoQuality(val quality: VideoQuality) : PlaybackAction()
    data class SetActiveSourceId(val sourceId: String) : PlaybackAction()
    data class SetPlayheadMode(val playheadMode: MediaSourceState) : PlaybackAction()
    data class UpdatePlayback(val playback: PlaybackState) : PlaybackAction()

    /**
     * `ResetAction` is a single object, so it carries no data and compares by identity.
     */
    object ResetAction : PlaybackAction()
}

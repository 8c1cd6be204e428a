/*
 * Actions reduced by the playback state flow registered without an id; the store looks it up by
 * class and a null id and drops the action if none is registered.
 */
package com.bitmovin.player.core.store

import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.state.MediaSourceState
import com.bitmovin.player.core.state.PlaybackState

sealed class PlaybackAction : Action() {
    data class AddSourceIdAction(
        val sourceId: String,
        val index: Int?,
    ) : PlaybackAction()

    data class RemoveSourceIdAction(val sourceId: String) : PlaybackAction()
    data class SetPlaybackTimeAction(val playbackTime: Double) : PlaybackAction()
    data class SetPlaybackVideoQualityAction(val quality: VideoQuality) : PlaybackAction()
    data class SetActiveSourceIdAction(val sourceId: String) : PlaybackAction()
    data class SetPlayheadModeAction(val playheadMode: MediaSourceState) : PlaybackAction()
    data class UpdatePlaybackAction(val playback: PlaybackState) : PlaybackAction()

    /**
     * Singleton action carrying no data, so every dispatch shares one instance.
     */
    object ResetAction : PlaybackAction()
}

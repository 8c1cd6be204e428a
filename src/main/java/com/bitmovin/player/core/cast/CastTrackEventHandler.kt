/*
 * Receives the available subtitle and audio track lists from the cast messaging service and
 * dispatches them into the player store as track updates. Each update is tagged with whichever
 * source is active when the message arrives. The handlers are stored as fields so that dispose can
 * unsubscribe the same instances it subscribed.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.store.PlayerStore
import com.bitmovin.player.core.store.SourceActions
import com.bitmovin.player.event.PrivateCastEvent

internal class CastTrackEventHandler(
    private val store: PlayerStore,
    private val castMessagingService: CastMessagingService
) : Disposable {

    /**
     * The active source id is read when each message is handled, not at construction, and the
     * track arrays are turned into lists for the action.
     */
    private val subtitlesHandler: (PrivateCastEvent.GetAvailableSubtitles) -> Unit = {
        store.dispatch(
            SourceActions.UpdateSubtitleTracks(
                store.playbackState.activeSourceId.value,
                it.subtitleTracks.toList()
            )
        )
    }

    private val audioHandler: (PrivateCastEvent.GetAvailableAudio) -> Unit = {
        store.dispatch(
            SourceActions.UpdateAudioTracks(
                store.playbackState.activeSourceId.value,
                it.audioTracks.toList()
            )
        )
    }

    init {
        with(castMessagingService) {
            subscribe(PrivateCastEvent.GetAvailableSubtitles::class, subtitlesHandler)
            subscribe(PrivateCastEvent.GetAvailableAudio::class, audioHandler)
        }
    }

    /**
     * Both handlers must be removed here, or the messaging service keeps calling into a store this
     * handler no longer owns.
     */
    override fun dispose() {
        with(castMessagingService) {
            unsubscribe(audioHandler)
            unsubscribe(subtitlesHandler)
        }
    }
}

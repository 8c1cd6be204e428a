package com.bitmovin.player.core.cast

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.store.PlayerStore
import com.bitmovin.player.core.store.SourceAction
import com.bitmovin.player.event.PrivateCastEvent

/**
 * Synchronizes the local player state with the remote cast player state.
 */
internal class CastPlayerStateSync(
    private val store: PlayerStore,
    private val castMessagingService: CastMessagingService,
) : Disposable {

    /**
     * Each remote update is attributed to whichever source is locally active at dispatch time;
     * only the duration comes from the remote state.
     */
    private val playerStateListener: (PrivateCastEvent.PlayerState) -> Unit = {
        // Forward the remote duration of the active source to the store.
        store.dispatch(
                SourceAction.PlaybackPositionAction(
                    currentSourceId = store.playbackState.activeSourceId.value,
                    duration = it.playerState.duration
                )
            )
    }

    init {
        castMessagingService.on<PrivateCastEvent.PlayerState>(playerStateListener)
    }

    /**
     * Passes the same stored lambda that init registered, which is why the listener is a val and
     * not an inline lambda.
     */
    override fun dispose() {
       castMessagingService.off(playerStateListener)
    }
}

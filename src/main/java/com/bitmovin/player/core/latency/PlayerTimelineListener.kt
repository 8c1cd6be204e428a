/*
 * Keeps one source's window information in the source store in step with the player's timeline. On
 * each timeline change it finds the window for sourceId and builds a fresh WindowInformation from
 * it. If the store already holds a value for the source, the new one goes through
 * LiveWindowUtils.update with the stored liveEdgeOffset and liveOffset before it is dispatched.
 */
package com.bitmovin.player.core.latency

import androidx.media3.common.Player
import androidx.media3.common.Timeline
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.exoplayer.PlayerAdapter
import com.bitmovin.player.core.exoplayer.findWindowBySourceIdOrNull
import com.bitmovin.player.core.store.SourceActions
import com.bitmovin.player.core.store.SourceState
import com.bitmovin.player.core.store.SourceStore2

/**
 * A listener that react to [Timeline] changes on the given [Player] and update the
 * [SourceState] accordingly.
 * Subscribes to the [Player] when initialized; call [dispose] to unsubscribe.
 */
internal class PlayerTimelineListener(
    private val sourceId: String,
    private val store: SourceStore2,
    private val exoPlayer: PlayerAdapter,
) : Disposable, Player.Listener {

    init {
        exoPlayer.addListener(this)
    }

    override fun dispose() {
        exoPlayer.removeListener(this)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // The stored value is read before the new window is built, because its offsets feed the
        // update below.
        val state = store.getState<SourceState>(sourceId)
        val currentWindowInformation = state.windowInformation.value
        // Returns without dispatching when the timeline has no window for this source or when the
        // matched window's s is set.
        val window = timeline.findWindowBySourceIdOrNull(sourceId)?.takeUnless {
            it.s
        } ?: return

        val windowInformation = createPlaybackState(window) ?: return

        // With no stored value, the freshly built window is dispatched unchanged. Otherwise only
        // the result of LiveWindowUtils.update reaches the store.
        store.dispatch(
            SourceActions.UpdateWindowInformation(
                sourceId = sourceId,
                windowInformation = currentWindowInformation?.let { currentValue ->
                    LiveWindowUtils.update(
                        windowToUpdate = windowInformation,
                        previousLiveEdgeOffset = currentValue.liveEdgeOffset,
                        previousLiveOffset = currentValue.liveOffset,
                    )
                } ?: windowInformation, // no previous value, use it as is
            ),
        )
    }
}

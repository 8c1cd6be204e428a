/*
 * Keeps the store's active source id in step with both ExoPlayer media item transitions and
 * explicit active-source changes, and emits PlaylistTransition when the id actually changes. The
 * ExoPlayer listener is registered at construction and stays attached until dispose is called.
 * Both paths read the previous id from the store before updateActiveSource dispatches the new one,
 * so the old id is never the one just written.
 */
package com.bitmovin.player.core.factory3

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.exoplayer.PlayerAdapter
import com.bitmovin.player.core.exoplayer.sourceId
import com.bitmovin.player.core.playback.InternalSource
import com.bitmovin.player.core.playback.SourceProvider2
import com.bitmovin.player.core.store.PlaybackAction
import com.bitmovin.player.core.store.PlayerStore2

/**
 * Observes internal ExoPlayer media item changes and keeps the active source in sync with
 * the source selected by ExoPlayer.
 */
internal class ExoPlayerSourceSync(
    private val store: PlayerStore2,
    private val exoPlayer: PlayerAdapter,
    private val eventEmitter: EventEmitter,
    private val sourceProvider: SourceProvider2,
) : ActiveSourceObserver {

    private val listener = object : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            syncSourceId(
                oldSourceId = store.playbackState.activeSourceId.value,
                newSourceId = mediaItem?.sourceId,
            )
        }
    }

    init {
        exoPlayer.addListener(listener)
    }

    override fun dispose() {
        exoPlayer.removeListener(listener)
    }

    /**
     * The oldSource argument is unused; the previous id is taken from the store instead.
     */
    override fun onActiveSourceChanged(oldSource: InternalSource?, newSource: InternalSource?) {
        updateActiveSource(
            oldSourceId = store.playbackState.activeSourceId.value,
            newSourceId = newSource?.id,
        )
    }

    private fun syncSourceId(oldSourceId: String?, newSourceId: String?) {
        updateActiveSource(oldSourceId = oldSourceId, newSourceId = newSourceId)
    }

    /**
     * A null new id leaves the store untouched. The transition event needs a previous id that
     * differs from the new one, and both ids must resolve in SourceProvider2. For example, moving
     * from id a to b emits a→b, while a repeated b only re-dispatches b.
     */
    private fun updateActiveSource(oldSourceId: String?, newSourceId: String?) {
        if (newSourceId == null) return

        store.dispatch(PlaybackAction.SetActiveSourceIdAction(newSourceId))

        if (oldSourceId != null && oldSourceId != newSourceId) {
            val oldSource = sourceProvider.findSourceById(oldSourceId) ?: return
            val newSource = sourceProvider.findSourceById(newSourceId) ?: return
            eventEmitter.emit(
                PlayerEvent.PlaylistTransition(from = oldSource, to = newSource),
            )
        }
    }
}

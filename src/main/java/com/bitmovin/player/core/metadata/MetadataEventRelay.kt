/*
 * Relays decoded media metadata as player-level and source-level events. When metadata is decoded
 * for a timeline window, parseMetadata finds the owning source, adjusts the start time for that
 * window, caches it and emits a parsed event on the source emitter. When metadata is output,
 * onMetadata looks up the cached start time, or falls back to the store's current playback time,
 * and emits a player metadata event on the main scope. The startTimes cache is shared state
 * between these two paths. clearStartTimes empties it, and dispose cancels the scope so any
 * pending player-level emissions never run.
 */
package com.bitmovin.player.core.metadata

import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.Timeline

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.decoder.MetadataDecodedCallback
import com.bitmovin.player.core.decoder.createMetadataParsedEvent
import com.bitmovin.player.core.decoder.createPlayerMetadataEvent
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.exoplayer.PlayerAdapter
import com.bitmovin.player.core.exoplayer.getSourceId
import com.bitmovin.player.core.latency.clampStartTime
import com.bitmovin.player.core.latency.isLive
import com.bitmovin.player.core.playback.InternalSource
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.store.PlayerStore
import com.bitmovin.player.core.store.SourceState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class MetadataEventRelay(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val sourceProvider: SourceProvider,
    private val eventEmitter: PlayerEventEmitter,
    private val exoPlayer: PlayerAdapter,
) : MetadataDecodedCallback, Player.Listener,
    Disposable {
    private val scope: CoroutineScope = scopeProvider.createMainScope()
    /**
     * Keys are metadata with the presentation time cleared, so the copy that later reaches
     * onMetadata finds the same entry. Entries are removed only by clearStartTimes.
     */
    private val startTimes = mutableMapOf<Metadata, Double>()

    override fun dispose() {
        scope.cancel()
    }

    fun clearStartTimes() {
        startTimes.clear()
    }

    override fun onMetadata(exoMetadata: Metadata) {
        // Empty metadata produces no event at all.
        if (exoMetadata.length() == 0) return
        // A null result from createPlayerMetadataEvent emits nothing. Emission is launched on the
        // main scope, so once dispose has cancelled it, no further events go out.
        createPlayerMetadataEvent(exoMetadata, resolveStartTime(exoMetadata))
            ?.let { scope.launch { eventEmitter.emit(it) } }
    }

    override fun parseMetadata(
        metadata: Metadata,
        startTime: Double,
        windowIndex: Int?
    ) {
        // Without a window index the owning source cannot be located, so the metadata is dropped
        // and no start time is cached.
        if (metadata.length() == 0 || windowIndex == null) {
            return
        }

        val mediaItem = exoPlayer.currentTimeline.getWindow(windowIndex, Timeline.Window()).mediaItem
        val source = sourceProvider.getSource(mediaItem.getSourceId())

        // If the source has no window information yet, the start time is used unchanged.
        val adjustedStartTime = adjustStartTime(startTime, source) ?: startTime

        // This entry is what resolveStartTime later reads when the same metadata arrives in
        // onMetadata.
        startTimes[metadata.withUnsetPresentationTime()] = adjustedStartTime

        // Unlike onMetadata, this emits synchronously on the source's own emitter.
        createMetadataParsedEvent(metadata, adjustedStartTime)?.let {
            source.eventEmitter.emit(it)
        }
    }

    private fun resolveStartTime(exoMetadata: Metadata): Double {
        return startTimes[exoMetadata.withUnsetPresentationTime()]
            ?: store.playbackState.currentTime.value.toDouble()
    }

    private fun adjustStartTime(
        startTime: Double,
        source: InternalSource,
    ): Double? {
        val windowInformation = store.getState(SourceState::class, source.id).windowInformation.value ?: return null
        // Live windows keep the start time unchanged. Other windows clamp it via clampStartTime,
        // using the source's configured type.
        return if (windowInformation.isLive) {
            startTime
        } else {
            windowInformation.clampStartTime(startTime, source.config.type)
        }
    }
}

package com.bitmovin.player.core.videoquality

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.events.SourceEventEmitter
import com.bitmovin.player.core.store.SourceStore
import com.bitmovin.player.core.track.CodecAwareTrackSelector
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Listen to quality changes, tracking the current source's source selected quality and delegating
 * events when needed.
 */
internal class SelectedVideoQualityProcessor(
    private val sourceStore: SourceStore,
    private val eventEmitter: SourceEventEmitter,
    private val trackSelector: CodecAwareTrackSelector,
    scopeProvider: ScopeProvider,
) : Disposable {
    // The selected quality before the video quality is overridden (when the connection is Connected)
    private var selectedQuality: VideoQuality = DEFAULT
    /**
     * True only from a Connected state until the next distinct quality change or Disconnected;
     * while set, Auto stands in as the old quality.
     */
    private var qualityOverridden = false

    private inner class ConnectionStateCollector : FlowCollector<ConnectionState> {
        override suspend fun emit(value: ConnectionState) {
            handleConnectionState(value)
        }

        private suspend fun handleConnectionState(connectionState: ConnectionState) {
            when (connectionState) {
                ConnectionState.Connected -> {
                    // Only the flag changes here: selectedQuality is kept so Disconnected can
                    // report it again as the new quality.
                    qualityOverridden = true

                    emitQualityChange(selectedQuality, AutoQualityProvider.getAutoQuality())
                }
                ConnectionState.Disconnected -> {
                    if (qualityOverridden) {
                        // If the quality was overridden, it was Auto. When switching to Disconnected,
                        // we will report the selected quality as new, and Auto as old
                        qualityOverridden = false

                        emitQualityChange(AutoQualityProvider.getAutoQuality(), selectedQuality)
                    }
                }
                else -> {}
            }
        }
    }

    private inner class QualityChangeCollector : FlowCollector<VideoQuality> {
        override suspend fun emit(value: VideoQuality) {
            handleQualityChange(value)
        }

        private suspend fun handleQualityChange(quality: VideoQuality) {
            // Repeats of the stored quality are dropped before the refresh, so neither a refresh
            // nor an event happens, and an active override stays set.
            if (quality == selectedQuality) return 

            trackSelector.refresh()

            // If it was overriden, report "Auto" as the old quality instead of the stored
            // selected quality
            val oldQualityBeforeEmission = if (qualityOverridden) {
                qualityOverridden = false
                AutoQualityProvider.getAutoQuality()
            } else {
                selectedQuality
            }

            // Must run before the assignment below, because the old quality is read from
            // selectedQuality when no override is active.
            emitQualityChange(oldQualityBeforeEmission, quality)

            // Remember the selected quality so it can be reported on later connection changes
            selectedQuality = quality
        }
    }

    private fun emitQualityChange(oldQuality: VideoQuality, newQuality: VideoQuality) {
        // No event when both sides are equal, e.g. when the selected quality already equals Auto.
        if (newQuality == oldQuality) return

        eventEmitter.emit(
            SourceEvent.VideoQualityChanged(
                oldQuality,
                newQuality,
            ),
        )
    }

    private val scope = scopeProvider.createMainScope()

    override fun dispose() {
        scope.cancel()
    }

    /**
     * Initializers run in declaration order, so this block must stay below scope; above it, scope
     * would still be null when launch is called.
     */
    init {
        // Report Auto while connected and the selected quality again once disconnected.
        scope.launch {
            sourceStore.connection.state.asFlow().collect(ConnectionStateCollector())
        }

        // Track changes of the selected video quality.
        scope.launch {
            sourceStore.playerAdapter.selectedVideoQuality.asFlow()
                .collect(QualityChangeCollector())
        }
    }
}

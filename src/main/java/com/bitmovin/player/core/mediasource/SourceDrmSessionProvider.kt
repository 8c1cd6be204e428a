package com.bitmovin.player.core.mediasource

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.drm.DrmSessionManager
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.drm.DrmSessionManagerFactory
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.playback.InternalSource
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.store.PlayerStore

/**
 * A [DrmSessionManagerProvider] implementation that can "reuse" DRM sessions from a previous source
 * based on the [PlayerConfig.tweaksConfig.useDrmSessionForClearSources] flag.
 */
internal class SourceDrmSessionProvider(
    private val sourceId: String,
    private val playerConfig: PlayerConfig,
    private val playbackSessionStore: PlayerStore,
    private val sourceProvider: SourceProvider,
    private val drmSessionManagerProvider: DrmSessionManagerFactory,
    private val eventEmitter: EventEmitter,
) : DrmSessionManagerProvider {

    /**
     * The media item is ignored; the result depends only on sourceId.
     */
    override fun get(mediaItem: MediaItem): DrmSessionManager {
        return getDrmSessionManager()
    }

    override fun getDrmSessionManager(): DrmSessionManager {
        val source = sourceProvider.getSource(sourceId)

        // zipWithNext pairs each loading id with the one after it, and keeps the id just before
        // sourceId. For [a, b, c] with sourceId c this gives b. If sourceId is first or absent,
        // the result is null and a new manager is created.
        return resolveDrmSession(source) {
            // The source that is loaded directly before this one
            playbackSessionStore.playbackState.loadingSourceIds.value
                .zipWithNext { value, next -> value.takeIf { next == sourceId } }
                .firstNotNullOfOrNull { it }
                ?.let {
                    // A previous source without a provider also gives null.
                    sourceProvider.getSource(it).drmSessionManagerProvider?.getDrmSessionManager()
                }
        }
    }

    private fun resolveDrmSession(
        source: InternalSource,
        previousDrmSessionManager: () -> DrmSessionManager?,
    ): DrmSessionManager {
        // The lambda only runs when the flag is set and the source has no DRM config. Otherwise
        // the store is never queried.
        val reusedSession = if (
            playerConfig.tweaksConfig.useDrmSessionForClearSources && source.config.drmConfig == null
        ) {
            // The current source has no DRM configuration, so the DRM session of the previous source
            // can be reused for it.
            previousDrmSessionManager()
        } else null

        // The info event is emitted only when a session is actually reused.
        if (reusedSession != null) {
            eventEmitter.emit(SourceEvent.Info("Reusing DRM session from previous source for current clear source."))
        }

        return reusedSession ?: drmSessionManagerProvider.get(source)
    }
}

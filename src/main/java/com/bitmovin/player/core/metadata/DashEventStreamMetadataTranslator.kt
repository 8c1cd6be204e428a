/*
 * Whenever this source's window information changes, reads the DASH manifest of the source's
 * window from the player's current timeline. A manifest that differs from the last one is
 * flattened into Metadata items, one per event in each period's event streams, with start times in
 * seconds. Only items that were not emitted for the previous manifest fire MetadataParsed. After
 * that, the schedule is cleared and refilled with every current item. dispose cancels the
 * collection and forgets the emitted set.
 */
package com.bitmovin.player.core.metadata

import androidx.media3.exoplayer.dash.manifest.DashManifest
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.SourceEventEmitter
import com.bitmovin.player.core.exoplayer.PlayerAdapter
import com.bitmovin.player.core.exoplayer.findWindowBySourceIdOrNull
import com.bitmovin.player.core.latency.WindowInformation
import com.bitmovin.player.core.latency.isLiveWindow
import com.bitmovin.player.core.store.SourceStore
import com.bitmovin.player.core.platform.MetadataSchedule
import com.bitmovin.player.core.platform.TimeUtils
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class DashEventStreamMetadataTranslator(
    scopeProvider: ScopeProvider,
    private val sourceId: String,
    private val store: SourceStore,
    private val eventEmitter: SourceEventEmitter,
    private val exoPlayer: PlayerAdapter,
    private val schedule: MetadataSchedule<MetadataHolder>,
) : Disposable {

    /**
     * Collection of the window information flow runs in this scope until dispose cancels it.
     */
    private val scope = scopeProvider.createMainScope()
    /**
     * The last manifest processed; it is compared against each new read so that unchanged
     * manifests are skipped.
     */
    private var manifest: DashManifest? = null
        private set

    /**
     * The items built from the last manifest; membership in this set decides which new items count
     * as not yet emitted.
     */
    private var emittedMetadata: Set<Metadata> = setOf()

    init {
        // Re-read the DASH manifest of this source whenever the window information changes
        store.state
            .windowInformation
            .flow
            .distinctUntilChanged()
            .onEach { windowInformation ->
                val newManifest = exoPlayer.currentTimeline
                    .findWindowBySourceIdOrNull(sourceId)
                    ?.let { DashManifestUtils.toDashManifest(it) }
                    .let {
                        // A missing window, a non-DASH manifest, or a manifest equal to the stored
                        // one all end as null, so the elvis returns and nothing is emitted.
                        if (manifest != it) {
                            it
                        } else {
                            null
                        }
                    } ?: return@onEach

                // Stored before emitting so the next window change is compared against this
                // manifest.
                manifest = newManifest
                emitManifestMetadata(newManifest, windowInformation)
            }
            .launchIn(scope)
    }

    override fun dispose() {
        scope.cancel()
        emittedMetadata = setOf()
    }

    private fun emitManifestMetadata(manifest: DashManifest, windowInformation: WindowInformation) {
        // zip pairs times with events by index and stops at the shorter of the two arrays.
        val newMetadata = DashManifestUtils.getPeriods(manifest)
            .flatMap { period ->
                period.eventStreams.flatMap { eventStream ->
                    eventStream.presentationTimesUs.toList()
                        .zip(eventStream.events.toList())
                        .map { (timeUs, event) ->
                            val timeMs = TimeUtils.usToMs(timeUs)
                            // Live windows are offset by the availability start time
                            val startTimeMs = if (windowInformation.isLiveWindow) {
                                // For example, a period start of 10,000 ms plus an event time of
                                // 2,500 ms gives 12,500 ms, plus availabilityStartTimeMs for a
                                // live window, before conversion to seconds.
                                period.startMs + timeMs + manifest.availabilityStartTimeMs
                            } else {
                                period.startMs + timeMs
                            }

                            Metadata(
                                listOf(DashManifestUtils.toEventMessage(event)),
                                TimeUtils.msToSeconds(startTimeMs),
                            )
                        }
                }
            }

        // Items that were emitted before and are missing from the new manifest are not reported as
        // removed.
        newMetadata.forEach { metadata ->
            if (!emittedMetadata.contains(metadata)) {
                eventEmitter.emit(
                    SourceEvent.MetadataParsed(
                        metadata,
                        "EMSG",
                    ),
                )
            }
        }

        // The whole set is replaced, so an item that drops out and later comes back is emitted
        // again.
        emittedMetadata = newMetadata.toSet()

        scheduleEventMessages(emittedMetadata.toList())
    }

    private fun scheduleEventMessages(metadata: List<Metadata>) {
        // Clearing first keeps items from the previous manifest from staying scheduled.
        schedule.clear()

        metadata.forEach {
            // Every Metadata built above holds exactly one event message. An unknown duration,
            // which toEventMessage maps to null, is scheduled as 0.
            val eventMessage = DashManifestUtils.getEventMessages(it).firstOrNull()
            val duration = eventMessage?.durationMs

            schedule.add(
                payload = MetadataHolder(it, "EMSG"),
                timeMs = TimeUtils.toMs(it.startTime),
                durationMs = duration ?: 0,
            )
        }
    }
}

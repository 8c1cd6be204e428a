/*
 * Keeps SCTE metadata for one HLS source in step with its media playlist. Each non-null
 * window-information update looks up this source's playlist in the current timeline, and continues
 * only if it differs from the last one processed. Every tag is then shifted by the window start in
 * microseconds. Tags not seen before are emitted once as MetadataParsed events of type "SCTE", and
 * the whole shifted list replaces the schedule's contents. currentPlaylist and seenTags persist
 * across updates, and dispose cancels the collection.
 */
package com.bitmovin.player.core.metadata

import androidx.media3.common.Timeline
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import androidx.media3.exoplayer.hls.playlist.j_2

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.SourceEventEmitter
import com.bitmovin.player.core.exoplayer.PlayerAdapter
import com.bitmovin.player.core.exoplayer.getHlsManifestBySourceId
import com.bitmovin.player.core.latency.WindowInformation
import com.bitmovin.player.core.latency.startTime
import com.bitmovin.player.core.media.MetadataConverter
import com.bitmovin.player.core.store.SourceStore
import com.bitmovin.player.core.platform.MetadataSchedule
import com.bitmovin.player.core.util.secondsToMicros
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ScteMetadataTranslator(
    private val sourceId: String,
    scopeProvider: ScopeProvider,
    private val store: SourceStore,
    private val eventEmitter: SourceEventEmitter,
    private val exoPlayer: PlayerAdapter,
    private val schedule: MetadataSchedule<MetadataHolder>,
) : MetadataTranslator {

    /**
     * Compared by equality, so an update that yields an equal playlist skips all emission and
     * rescheduling.
     */
    private var currentPlaylist: HlsMediaPlaylist? = null

    /**
     * Filled by filterUnseenMetadata and never cleared here. Tags emitted for one playlist are
     * therefore not emitted again for later ones, with membership decided by j_2's own equality.
     */
    private val seenTags = HashSet<j_2>()

    private val scope: CoroutineScope = scopeProvider.createMainScope()

    init {
        store.state.windowInformation.asFlow()
            .filterNotNull()
            .onEach { windowInformation ->
                updateScteSource(exoPlayer.currentTimeline, windowInformation)
            }.launchIn(scope)
    }

    override fun dispose() {
        scope.cancel()
    }

    private fun updateScteSource(timeline: Timeline, windowInformation: WindowInformation) {
        val playlist = timeline.getHlsManifestBySourceId(sourceId)?.mediaPlaylist

        // A null playlist, meaning no HLS manifest was found, is still stored. A later non-null
        // playlist is then processed again, while null itself emits nothing.
        if (currentPlaylist == playlist) {
            return
        }
        currentPlaylist = playlist

        currentPlaylist?.let {
            emitScteMetadata(it, windowInformation.startTime.secondsToMicros())
        }
    }

    private fun emitScteMetadata(hlsMediaPlaylist: HlsMediaPlaylist, timestamp: Long) {
        // Tags are shifted by the window start so that both events and schedule use absolute times
        val scteTags = hlsMediaPlaylist.scteTags.offsetScteTags(timestamp)
        scteTags
            .filterUnseenMetadata(seenTags).forEach { metadata ->
                eventEmitter.emit(SourceEvent.MetadataParsed(metadata, "SCTE"))
            }
        // Every shifted tag is scheduled, including tags already emitted as events.
        translateScteTags(scteTags)
    }

    private fun translateScteTags(scteTags: List<j_2>) {
        // Cleared first, so entries from a previous playlist do not linger.
        schedule.clear()
        scteTags.forEach { tag ->
            val metadata = MetadataConverter.convertScteTagToScteMetadata(tag)
            schedule.add(MetadataHolder(metadata, "SCTE"), tag.b)
        }
    }
}

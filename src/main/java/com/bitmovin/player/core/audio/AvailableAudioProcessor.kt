/*
 * Turns store state into source events that report audio tracks and qualities being added, removed
 * or changed. A collector on the connection state switches between two processors: remote tracks
 * while connected, and the current period's local tracks and qualities while disconnected. Each
 * processor first calls updateAudioTracks, which diffs the new data against the fields and emits
 * events, and only then overwrites the fields, so the fields always hold the last announced state.
 * All work runs on one main scope that dispose cancels.
 */
package com.bitmovin.player.core.audio

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.events.EventEmitter4
import com.bitmovin.player.core.mediasource.matches
import com.bitmovin.player.core.store.SourceStore2
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class AvailableAudioProcessor(
    scopeProvider: ScopeProvider,
    private val store: SourceStore2,
    private val eventEmitter: EventEmitter4
) : Disposable {
    /**
     * Every collector, including the per-connection jobs, is launched here, so cancelling this
     * scope in dispose stops them all.
     */
    private val scope = scopeProvider.createMainScope()

    /**
     * Remote tracks last announced; the local processor clears it, so after any update only this
     * or audioQualitiesByTrack is non-empty.
     */
    private var audioTracks: List<AudioTrack> = emptyList()
    /**
     * Qualities of the selected track as last announced; updateAudioQualities diffs against it.
     */
    private var audioQualities: List<AudioQuality> = emptyList()
    private var audioQualitiesByTrack: Map<AudioTrack, List<AudioQuality>> = emptyMap()

    // Local tracks with their qualities, plus remote tracks which carry no qualities.
    private fun currentAudioTracks(): Map<AudioTrack, List<AudioQuality>> {
        val audioQualities: Map<AudioTrack, List<AudioQuality>> =
            audioTracks.associateWith { emptyList<AudioQuality>() }

        // On a duplicate key the right-hand map wins, so a track present in both maps ends up with
        // an empty list; only the keys feed the track diff.
        return audioQualitiesByTrack + audioQualities
    }

    private var localAudioJob: Job? = null
    private var remoteAudioJob: Job? = null

    init {
        scope.launch {
            store.connection().state().flow().collect {
                when (it) {
                    ConnectionState.Connected -> {
                        // Connecting stops local processing and starts following the remote track
                        // list.
                        localAudioJob?.cancel()
                        remoteAudioJob = scope.launch { continuouslyProcessRemoteAudioTracks() }
                    }

                    ConnectionState.Disconnected -> {
                        remoteAudioJob?.cancel()
                        localAudioJob = scope.launch { continuouslyProcessLocalAudio() }
                    }

                    else -> Unit
                }
            }
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    /**
     * Re-runs whenever the current period, the qualities per period or the track holders per
     * period emit.
     */
    private suspend fun continuouslyProcessLocalAudio() {
        combine(
            store.sources().currentPeriod().flow(),
            store.sources().audioQualitiesByPeriod().flow(),
            store.sources().audioTrackHoldersByPeriod().flow(),
        ) { currentPeriod, audioQualitiesByPeriod, audioTrackHolderByPeriod ->
            val currentAudioQualitiesPeriodId = audioQualitiesByPeriod.keys.firstOrNull {
                // The first stored period key matching the current period is used for both
                // lookups; with no match both fall back to empty or null, so every previous track
                // is reported removed.
                it.matches(currentPeriod)
            }

            Pair(
                audioQualitiesByPeriod[currentAudioQualitiesPeriodId] ?: emptyMap(),
                audioTrackHolderByPeriod[currentAudioQualitiesPeriodId]
            )
        }.collect { (newAudioQualitiesByTrack, currentAudioTrackHolder) ->
            val selectedAudioTrack = currentAudioTrackHolder?.audioTrack()

            // Must run before the assignments below, because the diff reads the previous field
            // values.
            updateAudioTracks(newAudioQualitiesByTrack, selectedAudioTrack)

            audioQualitiesByTrack = newAudioQualitiesByTrack
            // Clearing the remote list keeps currentAudioTracks limited to local tracks.
            audioTracks = emptyList()
            // Empty when nothing is selected or the selected track has no entry.
            audioQualities = selectedAudioTrack?.let { newAudioQualitiesByTrack[it] } ?: emptyList()
        }
    }

    private suspend fun continuouslyProcessRemoteAudioTracks() {
        combine(
            store.sources().remoteAudioTracks().flow(),
            store.sources().selectedRemoteAudioTrack().flow(),
        ) { audioTracks, selectedAudioTrack ->
            Pair(audioTracks, selectedAudioTrack)
        }.collect { (newAudioTracks, selectedAudioTrack) ->
            updateAudioTracks(newAudioTracks.associateWith { emptyList() }, selectedAudioTrack)

            audioQualitiesByTrack = emptyMap()
            audioTracks = newAudioTracks
            audioQualities = emptyList()
        }
    }

    private fun updateAudioTracks(
        newAudioQualitiesByTrack: Map<AudioTrack, List<AudioQuality>>,
        selectedAudioTrack: AudioTrack?,
    ) {
        // The diff is by track key, e.g. old {A, B} and new {B, C} gives removed {A} and added
        // {C}.
        val removedAudioTracks: Map<AudioTrack, List<AudioQuality>> =
            currentAudioTracks() - newAudioQualitiesByTrack.keys
        val addedAudioTracks: Map<AudioTrack, List<AudioQuality>> =
            newAudioQualitiesByTrack - currentAudioTracks().keys

        // One playback time is read once and shared by every event of this update.
        val time = store.playbackState.currentTime().value

        removedAudioTracks.keys.forEach {
            eventEmitter.emit(SourceEvent.AudioTrackRemoved(it))
            eventEmitter.emit(SourceEvent.AudioRemoved(it, time))
        }

        addedAudioTracks.keys.forEach {
            eventEmitter.emit(SourceEvent.AudioTrackAdded(it))
            eventEmitter.emit(SourceEvent.AudioAdded(it, time))
        }

        // Emitted only when the key set changed; the first list still holds the old tracks because
        // the fields are not yet updated.
        if (removedAudioTracks.isNotEmpty() || addedAudioTracks.isNotEmpty()) {
            eventEmitter.emit(
                SourceEvent.AudioTracksChanged(
                    currentAudioTracks().keys.toList(),
                    newAudioQualitiesByTrack.keys.toList()
                )
            )
        }

        updateAudioQualities(
            selectedAudioTrack?.let { newAudioQualitiesByTrack[it] } ?: emptyList()
        )
    }

    private fun updateAudioQualities(newAudioQualities: List<AudioQuality>) {
        // List minus drops every occurrence of each element found in the other list.
        val removedQualities = audioQualities - newAudioQualities
        val addedQualities = newAudioQualities - audioQualities

        removedQualities.forEach {
            eventEmitter.emit(SourceEvent.AudioQualityRemoved(it))
        }

        addedQualities.forEach {
            eventEmitter.emit(SourceEvent.AudioQualityAdded(it))
        }

        // audioQualities still holds the previous list here, which the caller replaces afterwards.
        if (removedQualities.isNotEmpty() || addedQualities.isNotEmpty()) {
            eventEmitter.emit(
                SourceEvent.AudioQualitiesChanged(
                    audioQualities,
                    newAudioQualities,
                )
            )
        }
    }
}

/*
 * Keeps the stored track states of offline content in step with media3 downloads. Both public
 * methods post their work to the IO handler, so loads and saves run on that handler's looper in
 * posting order. Each run derives keys from the download request by MIME type, loads the stored
 * states, then drops or merges entries by key and saves the whole list back.
 */
package com.bitmovin.player.core.offline2

import android.os.Handler
import androidx.media3.common.StreamKey
import androidx.media3.exoplayer.offline.Download
import com.bitmovin.player.core.platform.StreamFormat
import com.bitmovin.player.core.g1.OfflineContentMapper
import com.bitmovin.player.core.g1.OfflineSourceFactory
import com.bitmovin.player.core.resume.Mp4TrackHandler
import com.bitmovin.player.core.resume.OfflineStreamKey
import com.bitmovin.player.core.resume.TrackState
import com.bitmovin.player.core.resume.TrackStateLoader
import com.bitmovin.player.core.resume.WebVttTrackHandler
import com.bitmovin.player.core.streamkey.DashStreamKey
import com.bitmovin.player.core.streamkey.HlsStreamKey
import com.bitmovin.player.core.streamkey.SmoothStreamKey
import com.bitmovin.player.offline.OfflineContent
import java.io.IOException

/**
 * Keeps the stored track states of offline content in sync with its downloads, working on the IO handler.
 */
class OfflineDownloadDispatcher(private val ioHandler: Handler) {
    /**
     * Runs asynchronously, so the stored states change only once the handler executes the posted
     * work.
     */
    fun removeDownloadedTracks(offlineContent: OfflineContent, download: Download) {
        ioHandler.post { removeTracks(offlineContent, download) }
    }

    fun updateTrackStates(offlineContent: OfflineContent, download: Download) {
        ioHandler.post { updateTracks(offlineContent, download) }
    }

    private fun OfflineDownloadDispatcher.removeTracks(offlineContent: OfflineContent, download: Download) {
        val trackStateLoader = TrackStateLoader(OfflineContentMapper.toStoreConfig(offlineContent))
        val streamKeysToRemove = buildStreamKeys(download)

        try {
            val trackStates = trackStateLoader.load(*OfflineSourceFactory.extractors)
            val trackStatesMutable = trackStates.toMutableList()
            // No keys means an unknown MIME type or an empty key list, and this clears every
            // stored state. A DASH request with keys for two tracks removes just those two
            // entries.
            if (streamKeysToRemove.isEmpty()) {
                trackStatesMutable.clear()
            } else {
                trackStatesMutable.removeAll { streamKeysToRemove.contains(it.key) }
            }
            trackStateLoader.save(*trackStatesMutable.toTypedArray())
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun OfflineDownloadDispatcher.updateTracks(offlineContent: OfflineContent, download: Download) {
        val trackStateLoader = TrackStateLoader(OfflineContentMapper.toStoreConfig(offlineContent))
        val trackStatesToAdd = buildTrackStates(download)

        try {
            val trackStates = trackStateLoader.load(*OfflineSourceFactory.extractors)
                .toMutableList()

            val mergedTrackStates = if (trackStatesToAdd.isEmpty()) {
                // The download request names no tracks, so the download's state is applied to every stored track.
                trackStates.apply {
                    forEach { it.downloadingEnded(download.state) }
                }
            } else {
                // States whose key matches a new state are replaced and the new ones are appended.
                // Stored keys absent from the request keep their previous state.
                trackStates.mergeTrackStates(trackStatesToAdd)
            }

            trackStateLoader.save(*mergedTrackStates.toTypedArray())
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Each built state carries the download's single state value.
     */
    private fun OfflineDownloadDispatcher.buildTrackStates(download: Download) =
        buildStreamKeys(download).map { TrackState(it, download.state) }

    /**
     * DASH keys keep the period index, while HLS and Smooth Streaming keys use only the group and
     * stream indexes. MP4 and WebVTT map to one handler object standing for the whole file. Any
     * other MIME type yields no keys.
     */
    private fun OfflineDownloadDispatcher.buildStreamKeys(download: Download): List<OfflineStreamKey<*>> =
        when (download.request.mimeType) {
            StreamFormat.Dash.mimeType ->
                download.request.streamKeys.map { it.toPeriodTrackKey() }

            StreamFormat.Hls.mimeType ->
                download.request.streamKeys.map { it.toTrackKey() }

            StreamFormat.SmoothStreaming.mimeType ->
                download.request.streamKeys.map { it.toTrackIdKey() }

            StreamFormat.ContainerFormat.Mp4.mimeType ->
                listOf(Mp4TrackHandler())

            StreamFormat.SubtitleFormat.WebVtt.mimeType ->
                listOf(WebVttTrackHandler())

            else -> emptyList()
        }

    /**
     * Replacement depends on the key classes' equality. This mutates the receiver and returns it.
     */
    private fun MutableList<TrackState>.mergeTrackStates(updatedTrackStates: List<TrackState>): MutableList<TrackState> =
        apply {
            removeAll { trackState ->
                updatedTrackStates.any { trackState.key == it.key }
            }
            addAll(updatedTrackStates)
        }

    /**
     * getTrackIndex returns -1 for every media3 StreamKey, so each key built here carries track
     * index -1.
     */
    companion object StreamKeyMapper {
        fun StreamKey.toPeriodTrackKey() =
            DashStreamKey(periodIndex, groupIndex, streamIndex, getTrackIndex())

        fun StreamKey.toTrackKey() =
            HlsStreamKey(groupIndex, streamIndex, getTrackIndex())

        fun StreamKey.toTrackIdKey() =
            SmoothStreamKey(groupIndex, streamIndex, getTrackIndex())
    }
}

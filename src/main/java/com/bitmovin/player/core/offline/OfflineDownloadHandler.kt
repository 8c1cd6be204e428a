/*
 * Tracks the offline download state of each stream in adaptive content (DASH, HLS and smooth
 * streaming) on top of the shared offline downloader. getOptions reads the download helper's track
 * groups for the first period and builds video, audio and text option entries, each taking its
 * state from entryStore by stream key. For these manifest formats, download changes and removals
 * update the state of each key, while WebVTT downloads go through updateStateFromDownload and
 * resetState; either path can trigger a refresh. Building requests adds one request per key marked
 * for download, and removal adds one id per key marked for deletion. Restored track states seed
 * entryStore through onTrackStatesLoaded.
 */
package com.bitmovin.player.core.offline

import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.StreamKey
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.datasource.DataSource

import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.base.internal.logging.InternalLogger
import com.bitmovin.player.core.offline.options.AudioOptionEntry
import com.bitmovin.player.core.offline.options.OfflineStreamEntry
import com.bitmovin.player.core.offline.options.OfflineContentOptionsImpl
import com.bitmovin.player.core.offline.options.TextOptionEntry
import com.bitmovin.player.core.offline.options.VideoOptionEntry
import com.bitmovin.player.core.offline.options.getAllOptions
import com.bitmovin.player.core.errors.SourceWarningListener
import com.bitmovin.player.core.resume.TrackState
import com.bitmovin.player.core.resume.StreamKey as OfflineStreamKey
import com.bitmovin.player.core.downloadhelper.buildDownloadHelper
import com.bitmovin.player.core.platform.StreamFormat
import com.bitmovin.player.offline.OfflineContent

internal class OfflineDownloadHandler(
    offlineContent: OfflineContent,
    userAgent: String,
    context: Context,
    streamFormat: StreamFormat,
    warningCallback: SourceWarningListener,
) : AbstractOfflineDownloader(
        offlineContent,
        userAgent,
        context,
        streamFormat.mimeType,
        warningCallback,
    ) {

    /**
     * Backs entryStore and stays null until the first read.
     */
    private var entryStates: OfflineEntryStates? = null

    /**
     * The first read creates the store, and every later read returns that same instance, because
     * nothing sets the field back to null.
     */
    val entryStore: OfflineEntryStates
        get() {
            if (entryStates == null) {
                entryStates = OfflineEntryStates()
            }
            return entryStates!!
        }

    override fun getOptions(): OfflineContentOptionsImpl {
        if (!isReady()) {
            throw IllegalStateException("DownloadHandler not prepared")
        }

        // The thumbnail state is passed through unchanged as the extra option in both branches.
        val additionalOptions = getThumbnailState()
        // Only period 0 is read. When the helper returns the EMPTY instance (compared by
        // identity), the content counts as one stream whose state is stored under key (0, 0, 0)
        // and converted by toContentOptions.
        val trackGroups = downloadHelper.getTrackGroups(0)
        return if (trackGroups === TrackGroupArray.EMPTY) {
            toContentOptions(
                entryStore.getState(StreamKey(0, 0, 0)),
                additionalOptions,
            )
        } else {
            // The triple holds the video, audio and text lists in that order, matching the
            // OfflineContentOptionsImpl parameters.
            val formatsByType = getFormatsByKey(trackGroups, 0)
            OfflineContentOptionsImpl(
                formatsByType.first,
                formatsByType.second,
                formatsByType.third,
                additionalOptions,
            )
        }
    }

    /**
     * The base class handles the change first. For manifest formats, a refresh follows only if
     * some key's state changed. WebVTT relies on the result of updateStateFromDownload. Any other
     * mime type returns after logging without a refresh.
     */
    override fun onDownloadChanged(download: Download) {
        super.onDownloadChanged(download)
        val message = "Download changed for ${download.request.id} to ${download.state}"
        InternalLogger.debug(message)
        logger.debug(message)
        // The request's own mime type decides which path handles the change.
        val downloadType = download.request.mimeType
        val shouldRefreshIfReady = when (downloadType) {
            StreamFormat.Dash.mimeType, StreamFormat.Hls.mimeType, StreamFormat.SmoothStreaming.mimeType -> {
                updateEntryStates(download)
            }

            StreamFormat.SubtitleFormat.WebVtt.mimeType -> {
                updateStateFromDownload(download)
            }

            else -> return
        }
        // The refresh is skipped when nothing changed and also when the download has completed.
        if (shouldRefreshIfReady && download.state != Download.STATE_COMPLETED) {
            refreshIfReady()
        }
    }

    /**
     * Unlike onDownloadChanged, logging comes before the base call. After a removal that changed
     * state, a running progress reporter gets a refresh; otherwise progress tracking is started.
     */
    override fun onDownloadRemoved(download: Download) {
        val message = "Download ${download.request.id} removed"
        InternalLogger.debug(message)
        logger.debug(message)
        super.onDownloadRemoved(download)
        val downloadType = download.request.mimeType
        val shouldRefreshIfReady = when (downloadType) {
            StreamFormat.Dash.mimeType, StreamFormat.Hls.mimeType, StreamFormat.SmoothStreaming.mimeType -> {
                handleDownloadRemoved(download)
            }

            StreamFormat.SubtitleFormat.WebVtt.mimeType -> {
                resetState()
            }

            else -> return
        }
        if (shouldRefreshIfReady) {
            if (progressReporter.isRunning()) {
                refreshIfReady()
            } else {
                startProgressTracking()
            }
        }
    }

    /**
     * A request without stream keys covers the whole content, so all entries are cleared and the
     * overall state is reset. Otherwise each listed key becomes NotDownloaded.
     */
    private fun handleDownloadRemoved(download: Download): Boolean {
        val keys = download.request.streamKeys
        if (keys.isEmpty()) {
            // Request was removed
            entryStore.clear()
            state = OfflineOptionEntryState.NotDownloaded
            return true
        }

        val oldStates = keys.map { entryStore.getState(it) }
        val isDownloadStateNotChanging =
            oldStates.isNotEmpty() && oldStates.all { it == OfflineOptionEntryState.NotDownloaded }
        // Example: if the keys' old states are [Downloaded, NotDownloaded], not all are
        // NotDownloaded, so this is true and both keys end as NotDownloaded; if all were already
        // NotDownloaded it is false.
        val shouldRefreshIfReady = oldStates.isNotEmpty() && !isDownloadStateNotChanging
        keys.forEach { key ->
            entryStore.setState(key, OfflineOptionEntryState.NotDownloaded)
        }
        return shouldRefreshIfReady
    }

    /**
     * A request without stream keys covers every option, so the keys of all options are used
     * instead. Reaching them calls getOptions, which throws unless the handler is ready. Each
     * key's state moves through toOfflineState with the download's state, and the method returns
     * true if any key changed.
     */
    private fun updateEntryStates(download: Download): Boolean {
        val keys = download.request.streamKeys
            .toList()
            .ifEmpty {
                getOptions().getAllOptions().map { (it as OfflineStreamEntry).streamKey }.toList()
            }

        var changedState = false
        keys.forEach { key ->
            val oldState = entryStore.getState(key)
            val newState = oldState.toOfflineState(download.state)
            // Once changedState is true it stays true, and every key is still written, because the
            // short circuit only skips the comparison.
            changedState = changedState || oldState != newState
            entryStore.setState(key, newState)
        }
        return changedState
    }

    override fun release() {
        super.release()
        // Only the stored states are emptied; the store instance itself is kept.
        entryStore.clear()
    }

    override fun prepareDownload() {
    }

    /**
     * Delete ids come from getStreamKeyId, the same function that names the request for each key,
     * so deleting an entry targets exactly the request created for that entry.
     */
    override fun getDownloadIdsToRemove(offlineContentOptions: OfflineContentOptions): List<String> {
        val deleteKeys = getDeleteEntries(offlineContentOptions)
        val removeRequests =
            super.getDownloadIdsToRemove(offlineContentOptions).toMutableList()
        deleteKeys.forEach { key ->
            removeRequests.add(getStreamKeyId(key))
        }
        return removeRequests
    }

    /**
     * Each selected key gets its own request holding a single stream key. This lets entries be
     * removed one at a time, and onDownloadChanged later sees only that key.
     */
    override fun createDownloadRequests(offlineContentOptions: OfflineContentOptions): List<DownloadRequest> {
        val downloadKeys = getDownloadEntries(offlineContentOptions)
        val saveRequests = super.createDownloadRequests(offlineContentOptions).toMutableList()

        downloadKeys.forEach { streamKey ->
            val downloadRequest = DownloadRequest.Builder(getStreamKeyId(streamKey), uri)
                .setMimeType(downloadType)
                .setStreamKeys(listOf(streamKey))
                .build()
            saveRequests.add(downloadRequest)
        }

        return saveRequests
    }

    private fun getDownloadEntries(offlineContentOptions: OfflineContentOptions): List<StreamKey> {
        return offlineContentOptions.getAllOptions()
            .selectOptionEntries(OfflineOptionEntryAction.Download)
    }

    private fun getDeleteEntries(offlineContentOptions: OfflineContentOptions): List<StreamKey> {
        return offlineContentOptions.getAllOptions()
            .selectOptionEntries(OfflineOptionEntryAction.Delete)
    }

    /**
     * Builds the option entries for one period from getFormatsByKeyMap, attaching the stored state
     * of each key. Text entries fall back to the container mime type when the format has no sample
     * mime type.
     */
    @Synchronized
    private fun getFormatsByKey(trackGroupArray: TrackGroupArray, period: Int): Triple<
        List<VideoOptionEntry>,
        List<AudioOptionEntry>,
        List<TextOptionEntry>,
        > {
        val videoFormats = mutableListOf<VideoOptionEntry>()
        val audioFormats = mutableListOf<AudioOptionEntry>()
        val textFormats = mutableListOf<TextOptionEntry>()

        getFormatsByKeyMap(period, trackGroupArray).forEach { (key, format) ->
            val entryState = entryStore.getState(key)
            when (format.getTrackType()) {
                C.TRACK_TYPE_AUDIO ->
                    audioFormats.add(
                        AudioOptionEntry(
                            format.id,
                            format.bitrate,
                            format.sampleMimeType,
                            format.codecs,
                            format.language,
                            format.channelCount,
                            format.sampleRate,
                            key,
                            entryState,
                        ),
                    )
                C.TRACK_TYPE_VIDEO ->
                    videoFormats.add(
                        VideoOptionEntry(
                            format.id,
                            format.bitrate,
                            format.sampleMimeType,
                            format.codecs,
                            format.language,
                            format.width,
                            format.height,
                            format.frameRate,
                            key,
                            entryState,
                        ),
                    )
                C.TRACK_TYPE_TEXT ->
                    textFormats.add(
                        TextOptionEntry(
                            format.id,
                            format.bitrate,
                            format.sampleMimeType ?: format.containerMimeType.orEmpty(),
                            format.codecs,
                            format.language,
                            key,
                            entryState,
                        ),
                    )
            }
        }
        return Triple(videoFormats, audioFormats, textFormats)
    }

    @Synchronized
    private fun getFormatsByKeyMap(period: Int, trackGroups: TrackGroupArray): Map<StreamKey, Format> {
        // mutableMapOf keeps insertion order, so the entries follow the first appearance of each
        // key; a replaced format keeps that position.
        val formatsByKey = mutableMapOf<StreamKey, Format>()
        for (groupIndex in 0 until trackGroups.length) {
            val trackGroup = trackGroups[groupIndex]
            for (trackIndex in 0 until trackGroup.length) {
                val format = trackGroup.getFormat(trackIndex)
                val trackType = format.getTrackType()
                // Track types missing from trackPriorities are skipped before any key lookup.
                if (!trackPriorities.contains(trackType)) {
                    continue
                }
                val key = createTrackIdentifier(period, trackIndex, trackGroup, format) ?: continue
                val existingFormat = formatsByKey[key]
                if (existingFormat == null) {
                    formatsByKey[key] = format
                    continue
                }
                // Examples for one key: text then audio keeps audio, audio then text keeps audio,
                // text then text keeps the later text, and a stored video format is never
                // replaced.
                val existingTrackType = existingFormat.getTrackType()
                // an existing text format is replaced by any other format,
                // an existing audio format only by a video format
                if (existingTrackType == C.TRACK_TYPE_TEXT || (
                        existingTrackType == C.TRACK_TYPE_AUDIO &&
                            trackType == C.TRACK_TYPE_VIDEO
                        )
                ) {
                    formatsByKey[key] = format
                }
            }
        }
        return formatsByKey
    }

    /**
     * The helper's key is rebuilt so that its period index is always the given period, keeping the
     * helper's group and stream indices; if the helper finds no key, the result is null.
     */
    @Synchronized
    private fun createTrackIdentifier(
        period: Int,
        trackIndex: Int,
        trackGroup: TrackGroup,
        format: Format,
    ): StreamKey? {
        // The key combines period, group index and stream index.
        val streamKey = downloadHelper.findStreamKey(period, trackGroup, trackIndex)
        return if (streamKey != null) {
            StreamKey(
                period,
                streamKey.groupIndex,
                streamKey.streamIndex,
            )
        } else {
            null
        }
    }

    override fun createDownloadHelper(dataSourceFactory: DataSource.Factory, context: Context): DownloadHelper =
        buildDownloadHelper(uri, downloadType, context, dataSourceFactory)

    /**
     * Stored entries are overwritten, not merged, so keys missing from the restored states keep
     * their current value.
     */
    override fun onTrackStatesLoaded(trackStates: Array<TrackState>) {
        // Duplicate track states are removed, the sideloaded (thumbnail) track's state goes to the
        // thumbnail option, and keys that are not a StreamKey are skipped. If two states share a
        // key, toMap keeps the last one.
        trackStates.asSequence()
            .distinct()
            .filter { !updateFromTrackState(it) }
            .map { trackState ->
                (trackState.key as? OfflineStreamKey)?.let { StreamKey(it.periodIndex, it.groupIndex, it.streamIndex) } to
                    trackState.state.toOfflineState()
            }
            .toMap()
            .filterKeys { it != null }
            .mapKeys { it.key as StreamKey }
            .forEach { (key, state) ->
                entryStore.setState(key, state)
            }
    }
}

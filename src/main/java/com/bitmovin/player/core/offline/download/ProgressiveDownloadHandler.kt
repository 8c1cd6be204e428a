/*
 * Drives the offline download of a single progressive MP4 source plus a WebVTT thumbnail track on
 * top of AbstractOfflineDownloader. The MP4 entry's state is kept in currentState, while the
 * thumbnail's state stays in the inherited state handled by base-class helpers. Download callbacks
 * are routed by request mime type: MP4 updates go to currentState, WebVTT updates go to the base
 * class, and any other type is ignored. getOptions turns both states into the options shown to the
 * app, and the request and id builders translate the chosen action back into one MP4 request keyed
 * by StreamKey(0, 0, 0).
 */
package com.bitmovin.player.core.offline.download

import android.content.Context
import androidx.media3.common.StreamKey
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadRequest
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState.NotDownloaded
import com.bitmovin.player.core.downloadhelper.buildDownloadHelper
import com.bitmovin.player.core.errors.SourceWarningListener
import com.bitmovin.player.core.offline.AbstractOfflineDownloader
import com.bitmovin.player.core.offline.toContentOptions
import com.bitmovin.player.core.offline.toOfflineState
import com.bitmovin.player.core.offline.toOptionAction
import com.bitmovin.player.core.resume.TrackState
import com.bitmovin.player.core.platform.StreamFormat.ContainerFormat
import com.bitmovin.player.core.platform.StreamFormat.SubtitleFormat
import com.bitmovin.player.core.util.isSameMimeType
import com.bitmovin.player.offline.OfflineContent

internal class ProgressiveDownloadHandler(
    offlineContent: OfflineContent,
    userAgent: String,
    context: Context,
    warningCallback: SourceWarningListener,
) : AbstractOfflineDownloader(offlineContent, userAgent, context, ContainerFormat.Mp4.mimeType, warningCallback) {

    /**
     * State of the MP4 entry; it starts as NotDownloaded and is reset by prepareDownload and on
     * MP4 removal.
     */
    private var currentState: OfflineOptionEntryState = NotDownloaded

    override fun prepareDownload() {
        // Resets the MP4 state so a new preparation starts from NotDownloaded.
        currentState = NotDownloaded
    }

    override fun createDownloadHelper(dataSourceFactory: DataSource.Factory, context: Context): DownloadHelper {
        // Builds the Media3 helper from the inherited uri and download type.
        return buildDownloadHelper(uri, downloadType, context, dataSourceFactory)
    }

    /**
     * The WebVTT thumbnail track's state goes to the inherited state, the MP4 track's to
     * currentState.
     */
    override fun onTrackStatesLoaded(trackStates: Array<TrackState>) {
        trackStates.forEach { trackState ->
            if (!updateFromTrackState(trackState)) {
                currentState = trackState.state.toOfflineState()
            }
        }
    }

    override fun onDownloadChanged(download: Download) {
        // Base-class handling runs first, before the per-mime routing below.
        super.onDownloadChanged(download)

        // A request with any other mime type leaves the method here, without touching state or
        // calling onDownloadStopped.
        val hasStateChanged = when {
            download.request.mimeType.isSameMimeType(ContainerFormat.Mp4.mimeType) -> {
                // The new MP4 state is derived from the previous one and the Media3 download
                // state.
                val newState = currentState.toOfflineState(download.state)
                val hasStateChanged = newState != currentState

                // On every MP4 update the inherited state is set back to NotDownloaded, so
                // currentState alone holds the MP4 progress.
                state = NotDownloaded
                currentState = newState

                hasStateChanged
            }
            // For the thumbnail track the base class updates its state and reports whether it
            // changed.
            download.request.mimeType.isSameMimeType(SubtitleFormat.WebVtt.mimeType) -> {
                updateStateFromDownload(download)
            }
            else -> return
        }

        // Any change while the Media3 state is other than STATE_COMPLETED calls onDownloadStopped,
        // so a change that reaches completion never triggers it here.
        if (hasStateChanged && download.state != Download.STATE_COMPLETED) {
            onDownloadStopped()
        }
    }

    override fun onDownloadRemoved(download: Download) {
        super.onDownloadRemoved(download)

        // Removing the MP4 request resets both states, and removing the thumbnail request is left
        // to the base class's resetState; other mime types change nothing.
        when {
            download.request.mimeType.isSameMimeType(ContainerFormat.Mp4.mimeType) -> {
                state = NotDownloaded
                currentState = NotDownloaded
            }
            download.request.mimeType.isSameMimeType(SubtitleFormat.WebVtt.mimeType) -> {
                resetState()
            }
        }
    }

    override fun getOptions(): OfflineContentOptions {
        // check throws IllegalStateException whenever isReady is false, so options can only be
        // read once the handler reports ready.
        check(isReady()) { "DownloadHandler not prepared" }
        return toContentOptions(currentState, getThumbnailState())
    }

    override fun getThumbnailOptionIds(offlineContentOptions: OfflineContentOptions): List<String> {
        val downloadRequests = super.getThumbnailOptionIds(offlineContentOptions).toMutableList()

        // When toOptionAction gives null, the inherited ids come back unchanged.
        when (offlineContentOptions.toOptionAction() ?: return downloadRequests) {
            OfflineOptionEntryAction.Download -> {
                // not handled
            }
            OfflineOptionEntryAction.Delete -> {
                // Delete adds the id of the same StreamKey(0, 0, 0) used for the MP4 request, so
                // removal targets that request; Download adds no id here.
                downloadRequests.add(getStreamKeyId(StreamKey(0, 0, 0)))
            }
        }

        return downloadRequests
    }

    override fun getThumbnailRequests(offlineContentOptions: OfflineContentOptions): List<DownloadRequest> {
        val downloadRequests = super.getThumbnailRequests(offlineContentOptions).toMutableList()

        // The same null rule applies here: Download appends the MP4 request, and Delete appends
        // nothing.
        when (offlineContentOptions.toOptionAction() ?: return downloadRequests) {
            OfflineOptionEntryAction.Download -> {
                // One MP4 request keyed by StreamKey(0, 0, 0).
                val request = DownloadRequest
                    .Builder(getStreamKeyId(StreamKey(0, 0, 0)), uri)
                    .setMimeType(ContainerFormat.Mp4.mimeType)
                    .build()

                downloadRequests.add(request)
            }
            OfflineOptionEntryAction.Delete -> {
                // not handled
            }
        }

        return downloadRequests
    }
}

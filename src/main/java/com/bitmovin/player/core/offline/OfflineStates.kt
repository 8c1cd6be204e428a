package com.bitmovin.player.core.offline

import androidx.media3.common.Format
import androidx.media3.common.StreamKey
import androidx.media3.exoplayer.offline.Download
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.api.offline.options.ThumbnailOfflineOptionEntry
import com.bitmovin.player.core.offline.options.OfflineContentOptionsImpl
import com.bitmovin.player.core.offline.options.VideoOptionEntry
import com.bitmovin.player.core.resume.TrackState
import com.bitmovin.player.core.resume.WebVttTrackHandler
import com.bitmovin.player.offline.OfflineContent

/** The option state that a media3 download state stands for. */
internal fun Int.toOfflineState(): OfflineOptionEntryState = when (this) {
    Download.STATE_QUEUED, Download.STATE_DOWNLOADING, Download.STATE_RESTARTING -> OfflineOptionEntryState.Downloading
    Download.STATE_COMPLETED -> OfflineOptionEntryState.Downloaded
    Download.STATE_REMOVING -> OfflineOptionEntryState.Deleting
    Download.STATE_STOPPED -> OfflineOptionEntryState.Suspended
    Download.STATE_FAILED -> OfflineOptionEntryState.Failed
    else -> OfflineOptionEntryState.NotDownloaded
}

/** The state an option in this state moves to with a download now in [downloadState]. */
internal fun OfflineOptionEntryState.toOfflineState(downloadState: Int): OfflineOptionEntryState =
    downloadState.toOfflineState()

/** The options of content that is one stream: one video option under StreamKey(0, 0, 0). */
internal fun toContentOptions(
    state: OfflineOptionEntryState,
    thumbnailOption: ThumbnailOfflineOptionEntry?,
): OfflineContentOptionsImpl = OfflineContentOptionsImpl(
    listOf(
        VideoOptionEntry(
            null, Format.NO_VALUE, null, null, null, Format.NO_VALUE, Format.NO_VALUE, Format.NO_VALUE.toFloat(),
            StreamKey(0, 0, 0), state,
        ),
    ),
    emptyList(),
    emptyList(),
    thumbnailOption,
)

/** The action of the one stream's option of [toContentOptions]. */
internal fun OfflineContentOptions.toOptionAction(): OfflineOptionEntryAction? = videoOptions.firstOrNull()?.action

/** A sideloaded track (the WebVTT thumbnails) has no stream key in the source. */
internal fun isSideloadedTrack(trackState: TrackState): Boolean = trackState.key is WebVttTrackHandler

internal fun isTrackReady(trackState: TrackState): Boolean = trackState.state == Download.STATE_COMPLETED

internal fun StreamKey.toStreamKeyId(): String = "$periodIndex-$groupIndex-$streamIndex"

/** The id of the download of [offlineContent]'s part named [postfix]. */
internal fun buildDownloadId(postfix: String, offlineContent: OfflineContent): String =
    "${offlineContent.contentID}-$postfix"

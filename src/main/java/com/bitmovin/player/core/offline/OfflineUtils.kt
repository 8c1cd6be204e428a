package com.bitmovin.player.core.offline

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.StreamKey
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.bitmovin.player.api.offline.options.OfflineOptionEntry
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.base.internal.logging.InternalLogger
import com.bitmovin.player.core.offline.options.OfflineStreamEntry
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal val logger: Logger = LoggerFactory.getLogger(OfflineDownloadHandler::class.java)

/**
 * Track types in the order of their priority: text (3), audio (1), video (2).
 */
internal val trackPriorities: List<Int> = listOf(C.TRACK_TYPE_TEXT, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_VIDEO)

internal fun Format.getTrackType(): Int {
    // A manifest that names no codecs leaves only the container's MIME type
    val mimeType = sampleMimeType ?: containerMimeType
    return when {
        mimeType != null -> MimeTypes.getTrackType(mimeType)
        // a format with a known size is treated as video
        width != Format.NO_VALUE && height != Format.NO_VALUE -> C.TRACK_TYPE_VIDEO
        // unknown track type
        else -> C.TRACK_TYPE_UNKNOWN
    }
}

internal fun DownloadHelper.findStreamKey(
    periodIndex: Int,
    trackGroup: TrackGroup,
    trackIndex: Int,
): StreamKey? {
    val mappedPeriod = getMappedTrackInfo(periodIndex)
    val rendererGroups = mappedPeriod.rendererCount

    // Only the first renderer whose track groups contain this group is used; the loop ends at that
    // renderer.
    for (rendererIndex in 0 until rendererGroups) {
        val groupIndex = mappedPeriod.getTrackGroups(rendererIndex).indexOf(trackGroup)
        if (groupIndex != -1) {
            // Clears earlier selections for this period so the request built below holds only this
            // one track. The helper keeps this selection after the call returns.
            clearTrackSelections(periodIndex)
            addTrackSelectionForSingleRenderer(
                periodIndex,
                rendererIndex,
                DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT,
                listOf(DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex))
            )
            // Returns the first stream key of this period, or null if the built request has none
            // for it.
            return getDownloadRequest(null).streamKeys.find { it.periodIndex == periodIndex }
        }
    }

    // A group that no renderer can play (its manifest names no codec) is unmapped and cannot be
    // selected; its key is its place among the period's groups.
    if (mappedPeriod.unmappedTrackGroups.indexOf(trackGroup) != -1) {
        return StreamKey(periodIndex, getTrackGroups(periodIndex).indexOf(trackGroup), trackIndex)
    }

    val message = "Unable to retrieve valid stream key for ${trackGroup.getFormat(trackIndex)}."

    InternalLogger.debug(message)

    logger.warn(message)

    return null
}

internal fun List<OfflineOptionEntry>.selectOptionEntries(
    action: OfflineOptionEntryAction,
): List<StreamKey> {
    // Entries with no action never match. A matching entry that is not an OfflineStreamEntry makes
    // the cast throw.
    return filter { it.action != null && it.action == action }
        .map { (it as OfflineStreamEntry).streamKey }
}

package com.bitmovin.player.core.subtitle

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Tracks
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.format.extractRoles
import com.bitmovin.player.core.mediasource.formats
import com.bitmovin.player.core.tracks.CaptionLabelGenerator
import com.bitmovin.player.core.tracks.FormatIdResolver

/** A period's subtitle tracks: those offered for selection, and the forced ones. */
internal data class SubtitleTrackMappingResult(
    val subtitleTracks: List<SubtitleTrack>,
    val forcedTracks: List<SubtitleTrack>,
)

/**
 * Turns each format of a period's text groups into a [SubtitleTrack] with the format's id; the
 * label comes from [labelResolver]. Forced formats go to the forced tracks only.
 */
internal class SubtitleTrackTranslator(
    private val sourceType: SourceType,
    private val labelResolver: FormatIdResolver = CaptionLabelGenerator(),
) {
    fun translate(trackGroupInfos: List<Tracks.Group>): SubtitleTrackMappingResult {
        val tracks = trackGroupInfos.filter { it.type == C.TRACK_TYPE_TEXT }
            .flatMap { it.mediaTrackGroup.formats }
            .map { it.toSubtitleTrack() }
        val (forcedTracks, subtitleTracks) = tracks.partition { it.isForced }
        return SubtitleTrackMappingResult(subtitleTracks, forcedTracks)
    }

    private fun Format.toSubtitleTrack(): SubtitleTrack {
        val label = labelResolver.resolveFormatId(sourceType, this)
        return SubtitleTrack(
            label = label,
            id = id ?: label,
            isDefault = selectionFlags and C.SELECTION_FLAG_DEFAULT != 0,
            language = language,
            mimeType = sampleMimeType,
            isForced = selectionFlags and C.SELECTION_FLAG_FORCED != 0,
            roles = extractRoles(this),
        )
    }
}

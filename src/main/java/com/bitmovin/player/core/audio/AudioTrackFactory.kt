package com.bitmovin.player.core.audio

import androidx.media3.common.Format
import androidx.media3.common.TrackGroup

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.errors.SourceEventSink
import com.bitmovin.player.core.format.extractRoles
import com.bitmovin.player.core.mediasource.formats

/**
 * A configured audio labeler may replace the label; a null result keeps the derived label.
 */
internal fun createAudioTrack(trackGroup: TrackGroup, sourceConfig: SourceConfig, id: String, isDefault: Boolean): AudioTrack {
    return createInternal(trackGroup, sourceConfig, id, isDefault)
        .let { it.withLabel(sourceConfig.labelingConfig.audioLabeler?.getAudioLabel(it) ?: it.label) }
}

private fun createInternal(
    trackGroup: TrackGroup,
    sourceConfig: SourceConfig,
    id: String,
    isDefault: Boolean
): AudioTrack {
    // Each field comes from the first format that provides it, so formats in one group may
    // contribute different fields.
    val formats = trackGroup.formats
    // Falls back to "unknown" when no format has a language.
    val language = formats.firstNotNullOfOrNull { it.language } ?: "unknown"
    // Without a track name the label falls back to the language, so it is never empty of a value.
    val label = formats.firstNotNullOfOrNull { selectTrackName(it, sourceConfig.type) } ?: language
    // Roles come only from the first format whose id is set; otherwise the list is empty.
    val roles = formats.firstOrNull { it.id != null }
        ?.let { extractRoles(it) }
        ?: emptyList()

    // The url is always an empty string here, and withLabel carries it over unchanged.
    return AudioTrack("", label, id, isDefault, language, roles)
}

private fun selectTrackName(format: Format, sourceType: SourceType): String? {
    return when (sourceType) {
        // HLS sources take the name from the id, all other source types from the label.
        SourceType.Hls -> format.id
        else -> format.label
    }
}

private fun AudioTrack.withLabel(label: String?): AudioTrack {
    return AudioTrack(url, label, id, isDefault, language, roles)
}

/**
 * The warning names only the track language, so tracks sharing a language produce identical
 * messages.
 */
internal fun reportFilteredTrack(sourceEventSink: SourceEventSink, audioTrack: AudioTrack) {
    sourceEventSink.emitWarningEvent(
        SourceEvent.Warning(
            SourceWarningCode.MediaFiltered,
            "An audio track for language ${audioTrack.language} was filtered out of the source",
        ),
    )
}

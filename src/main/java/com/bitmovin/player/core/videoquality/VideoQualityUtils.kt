/*
 * Turns media3 Formats into VideoQuality values and reports formats dropped from playback as
 * MediaFiltered source warnings.
 */
package com.bitmovin.player.core.videoquality

import androidx.media3.common.Format
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.errors.SourceEventSink
import com.bitmovin.player.core.labeling.QualityLabelResolver
import java.util.UUID

internal fun Format.toVideoQuality(
    sourceConfig: SourceConfig,
): VideoQuality {
    // A Format without an id gets a fresh random UUID, so converting the same format twice yields
    // different ids.
    val qualityId = this.id ?: UUID.randomUUID().toString()

    // Label in the form "<width>x<height>, <kbps>kbps", resolved against the source config below
    val label = "$width" + "x" + "$height" + ", " +
        "${((this.bitrate / 1000))}" + "kbps"

    // The raw label uses integer division. For example, 1920, 1080 and 4500999 bps gives
    // "1920x1080, 4500kbps", and an unset bitrate of -1 gives "0kbps".
    return VideoQuality(
        qualityId,
        label,
        bitrate,
        codecs,
        frameRate,
        width,
        height,
    ).let {
        // The resolver receives the fully built quality with its raw label, and copy keeps every
        // other field.
        val resolvedLabel = QualityLabelResolver.resolveLabel(sourceConfig, it)
        it.copy(label = resolvedLabel)
    }
}

internal fun reportFilteredFormat(emitter: SourceEventSink, format: Format) {
    emitFilteredWarning(emitter, format)
}

private fun emitFilteredWarning(
    emitter: SourceEventSink,
    format: Format,
) {
    // The message interpolates raw Format fields, so a null id or null codecs appear as "null".
    emitter.emitWarningEvent(
        SourceEvent.Warning(
            SourceWarningCode.MediaFiltered,
            "The video quality with ID ${format.id}, codecs ${format.codecs}, " +
                "width ${format.width}, height ${format.height} and bitrate ${format.bitrate} " +
                "was filtered out of the playback session",
        ),
    )
}

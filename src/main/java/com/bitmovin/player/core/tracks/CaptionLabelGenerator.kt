/*
 * Resolves a display label for each format id and caches it, so later calls for the same id return
 * the first label found. The label is the format's own label (skipped for HLS sources), then its
 * language, then a numbered "Captions (CCn)" fallback.
 */
package com.bitmovin.player.core.tracks

import androidx.media3.common.Format
import com.bitmovin.player.api.source.SourceType

internal class CaptionLabelGenerator : FormatIdResolver {
    private val labelsByFormatId = mutableMapOf<String, String>()
    private var captionCounter = 1

    override fun resolveFormatId(sourceType: SourceType, format: Format): String {
        // Formats without an id all map to the same cache key and share the first label resolved
        // for any of them.
        val formatId = format.id ?: ""
        return labelsByFormatId.getOrPut(formatId) {
            labelFor(format, sourceType)
        }
    }

    private fun labelFor(format: Format, sourceType: SourceType): String {
        return when (sourceType) {
            SourceType.Hls -> null
            else -> format.label
        } ?: format.language ?: nextCaptionLabel()
    }

    /**
     * The counter starts at 1 and advances only when the fallback is used, so the first two
     * unlabeled formats get CC1 and CC2.
     */
    private fun nextCaptionLabel(): String {
        return "Captions (CC%d)".format(captionCounter++)
    }
}

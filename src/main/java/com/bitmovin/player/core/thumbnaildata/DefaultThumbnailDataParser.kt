package com.bitmovin.player.core.thumbnaildata

import androidx.media3.common.util.UriUtil
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import vtt.VttParser

/**
 * Reads a WebVTT thumbnail track: each cue's time range and its image, resolved against the
 * track's [uri], with the part of it that the image's `#xywh=` fragment names (-1 for the whole).
 */
internal class DefaultThumbnailDataParser(private val vttParser: VttParser) : ThumbnailDataParser {
    override fun parse(data: ByteArray, uri: String): List<Thumbnail> =
        vttParser.parse(data).mapNotNull { cue ->
            val text = cue.cues.firstOrNull()?.text?.toString()?.trim() ?: return@mapNotNull null
            val xywh = text.substringAfter("#xywh=", "").split(",").mapNotNull { it.trim().toIntOrNull() }
                .takeIf { it.size == 4 } ?: listOf(-1, -1, -1, -1)
            Thumbnail(
                cue.startTimeUs / 1_000_000.0,
                cue.endTimeUs / 1_000_000.0,
                xywh[0],
                xywh[1],
                xywh[2],
                xywh[3],
                UriUtil.resolveToUri(uri, text.substringBefore('#')),
                text,
            )
        }
}

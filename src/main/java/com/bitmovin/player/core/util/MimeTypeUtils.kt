package com.bitmovin.player.core.util

import android.net.Uri
import androidx.media3.common.MimeTypes
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType

internal object MimeTypeUtils {
    /** The subtitle MIME type that the file extension of [url] names, or null for another or none. */
    fun getMimeType(url: String?): String? {
        val extension = url?.let { Uri.parse(it).lastPathSegment }?.substringAfterLast('.', "")?.lowercase()
        return when (extension) {
            "vtt" -> MimeTypes.TEXT_VTT
            "srt" -> MimeTypes.APPLICATION_SUBRIP
            "ttml", "dfxp", "xml" -> MimeTypes.APPLICATION_TTML
            else -> null
        }
    }

    /** The manifest MIME type of [config]'s stream type, or null for a progressive stream. */
    fun getMimeType(config: SourceConfig): String? = when (config.type) {
        SourceType.Dash -> MimeTypes.APPLICATION_MPD
        SourceType.Hls -> MimeTypes.APPLICATION_M3U8
        SourceType.Smooth -> MimeTypes.APPLICATION_SS
        else -> null
    }
}

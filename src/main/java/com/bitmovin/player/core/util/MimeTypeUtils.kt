package com.bitmovin.player.core.util

import android.net.Uri
import androidx.media3.common.MimeTypes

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
}

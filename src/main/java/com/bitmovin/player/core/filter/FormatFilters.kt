package com.bitmovin.player.core.filter

import androidx.media3.common.C
import androidx.media3.common.Format
import com.bitmovin.player.api.media.MediaFilter

internal object FormatFilters {
    /** A format whose sample MIME type is not known yet: no renderer can judge it before its media is read. */
    fun isExempt(format: Format): Boolean = format.sampleMimeType == null

    /**
     * Whether [filter] lets a track through whose renderer support is [formatSupport] (a C.FORMAT_* value):
     * None lets all through, Loose all that may play (handled or exceeding the capabilities), Strict only handled ones.
     */
    fun isAllowedBy(filter: MediaFilter, formatSupport: Int): Boolean = when (filter) {
        MediaFilter.None -> true
        MediaFilter.Loose -> formatSupport >= C.FORMAT_EXCEEDS_CAPABILITIES
        MediaFilter.Strict -> formatSupport == C.FORMAT_HANDLED
    }
}

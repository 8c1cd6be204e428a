/*
 * Contract for deriving a string id from a format and its source type.
 */
package com.bitmovin.player.core.tracks

import androidx.media3.common.Format
import com.bitmovin.player.api.source.SourceType

internal interface FormatIdResolver {
    fun resolveFormatId(sourceType: SourceType, format: Format): String
}

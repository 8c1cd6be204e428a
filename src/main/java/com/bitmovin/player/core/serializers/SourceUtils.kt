/*
 * Picks the media URL of a source surrogate and its SourceType, checking dash, hls, smooth and
 * progressive in that order and returning the first non-null one; a surrogate with all four null
 * raises NullPointerException.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.source.SourceType

internal fun getSourceAndType(source: SourceConfigSurrogateBase) = findSourceAndType(source)

private fun findSourceAndType(source: SourceConfigSurrogateBase): Pair<String, SourceType> {
    source.dash?.let { return Pair(it, SourceType.Dash) }
    source.hls?.let { return Pair(it, SourceType.Hls) }
    source.smooth?.let { return Pair(it, SourceType.Smooth) }
    source.progressive?.let { return Pair(it, SourceType.Progressive) }
    throw NullPointerException("No source != null found in $source")
}

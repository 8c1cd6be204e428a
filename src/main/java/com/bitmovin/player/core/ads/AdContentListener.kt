/*
 * Callbacks for content playback, seek, quartile, source-change and ad-break events. Every method
 * has an empty default body, so an implementer overrides only the events it needs.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.source.SourceConfig

internal interface AdContentListener {
    fun onContentStart() {}
    fun onContentPlaying(time: Double) {}
    fun onContentProgress(currentTime: Double, duration: Double) {}
    fun onQuartileReached(quartile: AdQuartile) {}
    fun onSourceChanged(sourceConfig: SourceConfig) {}
    fun onContentPause() {}
    fun onContentSeek(time: Double) {}
    fun onContentResume() {}
    fun onContentTimeChanged(time: Double) {}
    fun onAdBreakStart() {}
    fun onAdBreakEnd() {}
    fun onContentComplete() {}
}

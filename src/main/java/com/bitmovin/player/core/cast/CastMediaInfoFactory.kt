/*
 * Builds a Google Cast MediaInfo for one SourceConfig and tells whether a Cast content id belongs
 * to that same source. buildMediaInfo asks the RemoteControlConfig callback for a
 * GoogleCastMediaInfoConfig, then uses its mediaType for the metadata. It then fills a
 * MediaInfo.Builder from the source's URLs, content type, custom data and subtitle tracks.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.casting.GoogleCastMediaInfoConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.platform.CastContentType
import com.google.android.gms.cast.MediaInfo

internal class CastMediaInfoFactory(
    private val sourceConfig: SourceConfig,
    private val remoteControlConfig: RemoteControlConfig,
) {
    fun buildMediaInfo(): MediaInfo {
        // If onConfigureMediaInfo is unset, or its callback returns null, a default
        // GoogleCastMediaInfoConfig() supplies the mediaType used for the metadata.
        val googleCastMediaInfoConfig = remoteControlConfig.onConfigureMediaInfo?.onConfigure(
            sourceConfig,
        )
            ?: // apply defaults if not yet configured
            GoogleCastMediaInfoConfig()
        // metadata
        val metadata = sourceConfig.toMediaInfo(googleCastMediaInfoConfig.mediaType)
        // The content id comes from sourceUrl, the same value matchesContentId compares
        // against, so both must stay in step.
        return MediaInfo.Builder(sourceConfig.sourceUrl).apply {
            c(sourceConfig.url)
            setStreamType(0)
            b(CastContentType.from(sourceConfig))
            f(metadata)
            // custom data
            sourceConfig.toMediaInfoCustomData(remoteControlConfig)
                .toJson()?.let { setCustomData(it) }
            // tracks
            e(
                sourceConfig.subtitleTracks.toMediaTracks(),
            )
        }.build()
    }

    /**
     * The match is exact and case-sensitive, so any differently written URL returns false.
     */
    fun matchesContentId(contentId: String): Boolean {
        return sourceConfig.sourceUrl == contentId
    }
}

/*
 * Picks the offline downloader for a source by its type. DASH, HLS and Smooth Streaming share
 * `OfflineDownloadHandler` and differ only in the `StreamFormat` they pass, while progressive
 * sources use `ProgressiveDownloadHandler`, which takes no format. Each downloader receives the
 * same content, user agent, context and warning listener. The object also exposes a shared array
 * made of the three stream-key readers and the MP4 and WebVTT track handlers.
 */
package com.bitmovin.player.core.g1

import android.content.Context
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.offline.OfflineDownloadHandler
import com.bitmovin.player.core.offline.OfflineDownloader
import com.bitmovin.player.core.offline.download.ProgressiveDownloadHandler
import com.bitmovin.player.core.resume.Mp4TrackHandler
import com.bitmovin.player.core.resume.WebVttTrackHandler
import com.bitmovin.player.core.errors.SourceWarningListener
import com.bitmovin.player.core.streamkey.DashStreamKey
import com.bitmovin.player.core.streamkey.HlsStreamKey
import com.bitmovin.player.core.streamkey.SmoothStreamKey
import com.bitmovin.player.core.platform.StreamFormat
import com.bitmovin.player.offline.OfflineContent

internal object OfflineSourceFactory {
    @JvmField
    val extractors = arrayOf(
        DashStreamKey.READER,
        HlsStreamKey.READER,
        SmoothStreamKey.READER,
        Mp4TrackHandler,
        WebVttTrackHandler,
    )

    @JvmStatic
    fun createDownloader(
        offlineContent: OfflineContent,
        userAgent: String,
        context: Context,
        warningCallback: SourceWarningListener,
    ): OfflineDownloader {
        // This `when` is the return value and has no else branch, so it covers every `SourceType`;
        // a new type will not compile until it gets a branch here.
        return when (offlineContent.sourceConfig.type) {
            SourceType.Dash ->
                OfflineDownloadHandler(
                    offlineContent,
                    userAgent,
                    context,
                    StreamFormat.Dash,
                    warningCallback,
                )

            SourceType.Hls ->
                OfflineDownloadHandler(
                    offlineContent,
                    userAgent,
                    context,
                    StreamFormat.Hls,
                    warningCallback,
                )

            SourceType.Smooth ->
                OfflineDownloadHandler(
                    offlineContent,
                    userAgent,
                    context,
                    StreamFormat.SmoothStreaming,
                    warningCallback,
                )

            SourceType.Progressive ->
                ProgressiveDownloadHandler(
                    offlineContent,
                    userAgent,
                    context,
                    warningCallback,
                )
        }
    }
}

package com.bitmovin.player.core.platform

import androidx.media3.common.MimeTypes

/** The formats offline content is downloaded in, each with the MIME type its download requests carry. */
internal sealed class StreamFormat(val mimeType: String) {
    object Dash : StreamFormat(MimeTypes.APPLICATION_MPD)
    object Hls : StreamFormat(MimeTypes.APPLICATION_M3U8)
    object SmoothStreaming : StreamFormat(MimeTypes.APPLICATION_SS)

    sealed class ContainerFormat(mimeType: String) : StreamFormat(mimeType) {
        object Mp4 : ContainerFormat(MimeTypes.VIDEO_MP4)
    }

    sealed class SubtitleFormat(mimeType: String) : StreamFormat(mimeType) {
        object WebVtt : SubtitleFormat(MimeTypes.TEXT_VTT)
    }
}

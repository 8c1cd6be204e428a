package com.bitmovin.player.core.renderer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Surface
import androidx.media3.common.Metadata
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.metadata.MetadataOutput
import androidx.media3.exoplayer.video.VideoRendererEventListener

/**
 * The renderers of the player, telling [onMetadataDecoded] of each timed metadata (at its time in
 * seconds, with the index of the renderer) and [onRenderedFirstFrame] of each first frame.
 */
internal class BitmovinRenderersFactory(
    context: Context,
    private val onMetadataDecoded: (Metadata, Double, Int) -> Unit,
    private val onRenderedFirstFrame: () -> Unit,
) : DefaultRenderersFactory(context) {
    override fun buildMetadataRenderers(
        context: Context,
        output: MetadataOutput,
        outputLooper: Looper,
        extensionRendererMode: Int,
        out: ArrayList<Renderer>,
    ) {
        val rendererIndex = out.size
        super.buildMetadataRenderers(context, { metadata ->
            output.onMetadata(metadata)
            onMetadataDecoded(metadata, metadata.presentationTimeUs / 1_000_000.0, rendererIndex)
        }, outputLooper, extensionRendererMode, out)
    }

    override fun buildVideoRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: VideoRendererEventListener,
        allowedVideoJoiningTimeMs: Long,
        out: ArrayList<Renderer>,
    ) {
        val listener = object : VideoRendererEventListener by eventListener {
            override fun onRenderedFirstFrame(output: Any, renderTimeMs: Long) {
                eventListener.onRenderedFirstFrame(output, renderTimeMs)
                onRenderedFirstFrame()
            }
        }
        super.buildVideoRenderers(
            context, extensionRendererMode, mediaCodecSelector, enableDecoderFallback, eventHandler, listener,
            allowedVideoJoiningTimeMs, out,
        )
    }
}

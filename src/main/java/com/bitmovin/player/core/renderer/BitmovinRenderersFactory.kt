/*
 * Builds the player's renderers on top of the media3 defaults and wraps two kinds of them.
 * Metadata renderers get an output that passes each decoded Metadata to the given output and then
 * to onMetadataDecoded. Video renderers get a listener that forwards every callback and also
 * reports the first rendered frame. The default video renderer is then swapped for a subclass that
 * can force the set-output-surface workaround. needsSurfaceWorkaround is computed once, at
 * construction, from the device list.
 */
package com.bitmovin.player.core.renderer

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.media3.common.Metadata
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.metadata.MetadataOutput
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer
import androidx.media3.exoplayer.video.VideoRendererEventListener
import com.bitmovin.player.api.DeviceDescription

/**
 * The renderers of the player, telling [onMetadataDecoded] of each timed metadata (at its time in
 * seconds, with the index of the renderer) and [onRenderedFirstFrame] of each first frame; on the
 * [devicesThatRequireSurfaceWorkaround] the video codec is released and set up again on each change
 * of output surface.
 */
internal class BitmovinRenderersFactory(
    context: Context,
    private val onMetadataDecoded: (Metadata, Double, Int) -> Unit,
    private val onRenderedFirstFrame: () -> Unit,
    private val devicesThatRequireSurfaceWorkaround: List<DeviceDescription>,
) : DefaultRenderersFactory(context) {
    /**
     * True when any entry matches the running device: ModelName against Build.MODEL, DeviceName
     * against Build.DEVICE, compared exactly. An empty list gives false.
     */
    private val needsSurfaceWorkaround = devicesThatRequireSurfaceWorkaround.any {
        when (it) {
            is DeviceDescription.ModelName -> it.name == Build.MODEL
            is DeviceDescription.DeviceName -> it.name == Build.DEVICE
        }
    }

    override fun buildMetadataRenderers(
        context: Context,
        output: MetadataOutput,
        outputLooper: Looper,
        extensionRendererMode: Int,
        out: ArrayList<Renderer>,
    ) {
        // The metadata renderer added next takes the slot at out.size, e.g. 2 after two earlier
        // renderers. Every callback from this call reports that captured value.
        val rendererIndex = out.size
        super.buildMetadataRenderers(context, { metadata ->
            output.onMetadata(metadata)
            // The time is divided as a double, so 2_500_000 µs gives 2.5 seconds. The original
            // output has already been told.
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
        val videoRendererIndex = out.size
        // The replacement built below reuses this wrapped listener, so first-frame callbacks keep
        // reaching onRenderedFirstFrame after the swap.
        super.buildVideoRenderers(
            context, extensionRendererMode, mediaCodecSelector, enableDecoderFallback, eventHandler, listener,
            allowedVideoJoiningTimeMs, out,
        )
        // The first renderer the default factory adds is its MediaCodecVideoRenderer, built alike.
        out[videoRendererIndex] = object : MediaCodecVideoRenderer(
            context, codecAdapterFactory, mediaCodecSelector, allowedVideoJoiningTimeMs, enableDecoderFallback,
            eventHandler, listener, MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY,
        ) {
            // Queried per codec name. On a listed device this is true for every codec; otherwise
            // media3's own per-codec check decides.
            override fun codecNeedsSetOutputSurfaceWorkaround(name: String) =
                needsSurfaceWorkaround || super.codecNeedsSetOutputSurfaceWorkaround(name)
        }
    }
}

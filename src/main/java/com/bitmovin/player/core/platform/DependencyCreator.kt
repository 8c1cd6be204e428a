package com.bitmovin.player.core.platform

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.common.Metadata
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.RenderersFactory
import com.bitmovin.player.api.DeviceDescription
import com.bitmovin.player.core.renderer.BitmovinRenderersFactory
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Creates the platform objects the player's parts build on.
 */
internal class DependencyCreator {
    fun createHandlerDispatcher(looper: Looper, name: String): HandlerDispatcher =
        Handler(looper).asCoroutineDispatcher(name)

    /**
     * Stock media3's renderers take no setting for the TTML region workaround that the player's
     * config names, so [shouldApplyTtmlRegionWorkaround] is not applied.
     */
    fun createRenderersFactory(
        context: Context,
        onMetadataDecoded: (Metadata, Double, Int) -> Unit,
        onRenderedFirstFrame: () -> Unit,
        shouldApplyTtmlRegionWorkaround: () -> Boolean,
        devicesThatRequireSurfaceWorkaround: List<DeviceDescription>,
    ) = BitmovinRenderersFactory(context, onMetadataDecoded, onRenderedFirstFrame, devicesThatRequireSurfaceWorkaround)

    fun createExoPlayerBuilder(context: Context, renderersFactory: RenderersFactory) =
        ExoPlayer.Builder(context, renderersFactory)
}

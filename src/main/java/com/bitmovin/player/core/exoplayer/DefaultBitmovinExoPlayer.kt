/*
 * Wraps an ExoPlayer, built from the injected track selector, load control, bandwidth meter and
 * analytics collector, behind the PlayerAdapter interface. Most player calls go through
 * runOnAppThread, which blocks the caller until the block has run on the player's application
 * looper, so getters return current values synchronously. Analytics and event listeners are
 * mirrored in local sets so that release can detach them. The renderers factory reports decoded
 * metadata and first rendered frames, and these are passed on to the registered callbacks. After
 * release, the released flag makes listener and metadata-callback registration do nothing, and
 * cancelling mainScope drops pending metadata dispatches.
 */
package com.bitmovin.player.core.exoplayer

import android.content.Context
import android.view.Surface
import android.view.SurfaceHolder

import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.analytics.AnalyticsCollector
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.BandwidthMeter
import androidx.media3.exoplayer.video.VideoFrameMetadataListener

import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.metadata.MetadataDecodedCallback
import com.bitmovin.player.core.platform.DependencyCreator
import com.bitmovin.player.core.renderer.BitmovinRenderersFactory
import com.bitmovin.player.core.store.PlayerStore

import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class DefaultBitmovinExoPlayer(
    context: Context,
    store: PlayerStore,
    scopeProvider: ScopeProvider,
    trackSelector: DefaultTrackSelector,
    loadControl: LoadControl,
    analyticsCollector: AnalyticsCollector,
    bandwidthMeter: BandwidthMeter,
    exoPlayerConfig: ExoPlayerConfig,
) : PlayerAdapter {
    /**
     * At most one of surfaceHolder and surface is non-null, because each setter clears the other.
     */
    private var surfaceHolder: SurfaceHolder? = null
    private var surface: Surface? = null
    private var released: Boolean = false
    private var loadControl = loadControl
    private val analyticsCollector = analyticsCollector
    /**
     * A lambda rather than a value, so the renderers factory reads the config flag each time it
     * invokes it.
     */
    private val useAppThreadFlag = { exoPlayerConfig.shouldApplyTtmlRegionWorkaround }
    private val deviceDescriptions = exoPlayerConfig.devicesThatRequireSurfaceWorkaround
    private val dependencyCreator =
        DependencyCreator()
    private val mainScope = scopeProvider.createMainScope()

    /**
     * Lazy because player is declared further down; the first runOnAppThread call in init resolves
     * it only after player has been assigned, while an eager initializer here would read player
     * before it exists.
     */
    private val appThreadDispatcher by lazy {
        dependencyCreator.createHandlerDispatcher(player.applicationLooper, "ExoPlayer app thread dispatcher")
    }

    /**
     * Immutable sets are replaced on every += or -=, so an iteration already running keeps its own
     * snapshot, and adding a listener that is already present changes nothing.
     */
    private var analyticsListeners: Set<AnalyticsListener> = setOf()
    private var metadataCallbacks: Set<MetadataDecodedCallback> = setOf()

    private var eventListeners: Set<Player.Listener> = setOf()
    private var renderFrameCallbacks: Set<() -> Unit> = setOf()

    /**
     * The renderer hands each metadata on the app thread when playback reaches its time, so the
     * period index read then is the period it belongs to. Callbacks then run in mainScope and are
     * dropped once release cancels it. The trailing Unit makes the lambda return Unit instead of the
     * launched Job.
     */
    private val metadataDecodedHandler = { metadata: Metadata, time: Double, _: Int ->
        val currentPeriodIndex = player.currentPeriodIndex

        mainScope.launch {
            // The set is read when the coroutine runs, not when the metadata was decoded, so a
            // callback added or removed in between is taken into account.
            metadataCallbacks.forEach {
                it.onMetadataDecoded(metadata, time, currentPeriodIndex)
            }
        }
        Unit
    }

    /**
     * Invoked directly rather than through mainScope, so release does not stop these callbacks;
     * only removeRenderFrameBlock does.
     */
    private val renderedFirstFrameCallback = {
        renderFrameCallbacks.forEach { it.invoke() }
    }

    private val renderersFactory: BitmovinRenderersFactory =
        dependencyCreator.createRenderersFactory(
            context,
            metadataDecodedHandler,
            renderedFirstFrameCallback,
            useAppThreadFlag,
            deviceDescriptions,
        )
            .apply {
                // When software decoding is preferred, the default codec selector is replaced by
                // DecoderInfoProvider.
                if (exoPlayerConfig.preferSoftwareDecoding) {
                    setMediaCodecSelector(DecoderInfoProvider())
                }
            }

    private val player: ExoPlayer =
        dependencyCreator.createExoPlayerBuilder(
            context,
            renderersFactory,
        )
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControl)
            .setBandwidthMeter(bandwidthMeter)
            .setUseLazyPreparation(false)
            .setAnalyticsCollector(analyticsCollector)
            .build()

    /**
     * Runs after every property initializer above, so player and renderersFactory exist here; the
     * listener sets are still empty at this point, so attachListeners registers nothing yet.
     */
    init {
        attachListeners()
        if (surface != null) {
            runOnAppThread { player.setVideoSurface(surface) }
        } else if (surfaceHolder != null) {
            runOnAppThread { player.setVideoSurfaceHolder(surfaceHolder) }
        }
        runOnAppThread { player.playbackParameters = PlaybackParameters.DEFAULT }
        // A muted store gives 0; otherwise the 0–100 store volume is scaled, for example 75
        // becomes 0.75, and setVolume then clamps it.
        setVolume(
            if (store.playerState.volume.value.isMuted) 0F
            else store.playerState.volume.value.value / 100F
        )
        // The player starts paused; playback begins only when playWhenReady is set later.
        runOnAppThread { player.playWhenReady = false }
        setSeekParameters(SeekParameters.DEFAULT)
    }

    /**
     * The listener is recorded so that detachListeners can remove it on release; calls made after
     * release are ignored.
     */
    override fun addAnalyticsListener(analyticsListener: AnalyticsListener) {
        if (!released && analyticsListener != null) {
            analyticsListeners += analyticsListener
            player.addAnalyticsListener(analyticsListener)
        }
    }

    override fun addListener(eventListener: Player.Listener) {
        if (!released && eventListener != null) {
            eventListeners += eventListener
            player.addListener(eventListener)
        }
    }

    override fun addMediaSource(index: Int, mediaSource: MediaSource) =
        runOnAppThread { player.addMediaSource(index, mediaSource) }

    /**
     * Read directly on the caller's thread, unlike most getters here, and the same holds for
     * videoFormat and playbackLooper.
     */
    override val audioFormat get() = player.audioFormat

    override val bufferedPosition get() = runOnAppThread { player.bufferedPosition }

    override val currentPosition get() = runOnAppThread { player.currentPosition }

    override val currentTimeline get() = runOnAppThread { player.currentTimeline }

    override val currentTrackSelections
        get() = runOnAppThread { player.currentTrackSelections }

    override val duration get() = runOnAppThread { player.duration }
    override var playWhenReady
        get() = runOnAppThread { player.playWhenReady }
        set(playWhenReady) = runOnAppThread { player.playWhenReady = playWhenReady }

    override val playbackLooper get() = player.playbackLooper

    override var playbackParameters
        get() = runOnAppThread { player.playbackParameters }
        set(playbackParameters) = runOnAppThread { player.playbackParameters = playbackParameters }

    override val playbackState get() = runOnAppThread { player.playbackState }

    override val rendererCount get() = runOnAppThread { player.rendererCount }

    override fun getRendererType(index: Int) = runOnAppThread { player.getRendererType(index) }

    override val videoFormat get() = player.videoFormat

    override fun isCurrentWindowLive() = runOnAppThread { player.isCurrentWindowLive() }

    /**
     * Setting released first stops new registrations, and cancelling mainScope drops queued
     * metadata dispatches. The sets are cleared only after releasePlayer, because detachListeners
     * iterates them.
     */
    override fun release() {
        released = true
        mainScope.cancel()
        releasePlayer()
        clearListeners()
    }

    override fun removeAnalyticsListener(analyticsListener: AnalyticsListener) {
        if (!released && analyticsListener != null) {
            analyticsListeners -= analyticsListener
            player.removeAnalyticsListener(analyticsListener)
        }
    }

    override fun removeListener(eventListener: Player.Listener) {
        if (!released && eventListener != null) {
            eventListeners -= eventListener
            player.removeListener(eventListener)
        }
    }

    override fun seekTo(positionMs: Long) = runOnAppThread { player.seekTo(positionMs) }

    override fun setSeekParameters(seekParameters: SeekParameters?) =
        runOnAppThread { player.setSeekParameters(seekParameters) }

    /**
     * Ignored after release, when the underlying player has already been released.
     */
    override fun setVideoFrameMetadataListener(metadataListener: VideoFrameMetadataListener) {
        if (released) {
            return
        }
        runOnAppThread { player.setVideoFrameMetadataListener(metadataListener) }
    }

    /**
     * Storing the surface also drops any stored holder, so the two never both count as the current
     * output.
     */
    override fun setVideoSurface(videoSurface: Surface?) {
        surface = videoSurface
        surfaceHolder = null
        runOnAppThread { player.setVideoSurface(videoSurface) }
    }

    override fun setVideoSurfaceHolder(videoSurfaceHolder: SurfaceHolder?) {
        surfaceHolder = videoSurfaceHolder
        surface = null
        runOnAppThread { player.setVideoSurfaceHolder(videoSurfaceHolder) }
    }

    override fun setVolume(volume: Float) {
        // Clamps out-of-range input, for example 1.5 becomes 1.0 and -0.2 becomes 0.0.
        val normalisedVolume = volume.coerceIn(0F, 1F)
        runOnAppThread { player.setVolume(normalisedVolume) }
    }

    override fun stop() {
        runOnAppThread {
            player.stop()
            // This assigns the adapter's own playWhenReady, which calls runOnAppThread again;
            // since the immediate dispatcher is already on the app thread, the nested call runs
            // inline.
            playWhenReady = false
        }
    }

    private fun attachListeners() {
        analyticsListeners.forEach { player.addAnalyticsListener(it) }
        eventListeners.forEach { player.addListener(it) }
    }

    private fun clearListeners() {
        analyticsListeners = setOf()
        metadataCallbacks = setOf()
        eventListeners = setOf()
    }

    /**
     * Listeners are removed before the player is released, so they receive no events from the
     * release itself.
     */
    private fun releasePlayer() {
        detachListeners()
        runOnAppThread { player.release() }
    }

    private fun detachListeners() {
        analyticsListeners.forEach { player.removeAnalyticsListener(it) }
        eventListeners.forEach { player.removeListener(it) }
    }

    override fun setMediaSources(mediaSourceList: List<MediaSource>, resetPosition: Boolean) {
        runOnAppThread {
            player.setMediaSources(mediaSourceList, resetPosition)
            // Prepare follows straight after the sources are set, so loading starts without a
            // separate prepare call.
            player.prepare()
        }
    }

    /**
     * Yields one renderer per renderer index from 0 up to the renderer count. A count of zero gives
     * an empty array.
     */
    override val renderers: Array<Renderer> get() = runOnAppThread {
        // rendererCount is itself a runOnAppThread getter, and it runs inline here because the
        // block is already on the app thread.
        buildList {
            for (i in 0 until rendererCount) {
                add(player.getRenderer(i))
            }
        }.toTypedArray()
    }

    override fun seekTo(windowIndex: Int, positionMs: Long) =
        runOnAppThread { player.seekTo(windowIndex, positionMs) }

    /**
     * Removes the playlist entry at that index through removeMediaItem, since media sources and
     * items share playlist indices.
     */
    override fun removeMediaSource(index: Int) {
        runOnAppThread { player.removeMediaItem(index) }
    }

    /**
     * After release this does nothing; clearListeners has already emptied the set.
     */
    override fun removeMetadataDecodedCallback(onMetadataDecodedCallback: MetadataDecodedCallback) {
        if (released) {
            return
        }
        metadataCallbacks -= onMetadataDecodedCallback
    }

    override fun prepare() {
        runOnAppThread { player.prepare() }
    }

    override fun addMetadataDecodedCallback(onMetadataDecodedCallback: MetadataDecodedCallback) {
        if (released) {
            return
        }
        metadataCallbacks += onMetadataDecodedCallback
    }

    /**
     * Unlike the metadata callbacks, render-frame blocks are not gated by released and are never
     * cleared by release.
     */
    override fun removeRenderFrameBlock(onRenderFrameBlock: () -> Unit) {
        renderFrameCallbacks -= onRenderFrameBlock
    }

    override fun addRenderFrameBlock(onRenderFrameBlock: () -> Unit) {
        renderFrameCallbacks += onRenderFrameBlock
    }

    // Runs the block on the ExoPlayer application thread and waits for its result.
    private fun <T> runOnAppThread(block: () -> T): T =
        runBlocking(appThreadDispatcher.immediate) { block() }
}

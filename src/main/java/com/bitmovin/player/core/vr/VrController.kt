/*
 * Keeps the VR renderer and stereo setting in step with the current source and feeds renderer
 * frame updates into the orientation handler. The constructor wires up the source provider, the
 * renderer and the event listeners, and dispose undoes them, after which the frame callback does
 * nothing. At start and on each playlist transition, the source config goes to the renderer and
 * stereo follows its VR config.
 */
package com.bitmovin.player.core.vr

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.api.vr.VrRenderer
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.orientation.OrientationHandler
import com.bitmovin.player.core.playback.SourceProvider2

/**
 * Drives VR rendering, orientation updates, and source-driven stereo/VR config.
 */
internal class VrController(
    private val eventEmitter: EventEmitter,
    private val sourceProvider: SourceProvider2,
    private val orientationHandler: OrientationHandler,
    private val vrApi: VrApi,
    private val vrRendererHolder: VrRendererHolder,
) : VrComponent {

    /**
     * Kept as one instance so that the same callback can later be removed from a renderer.
     */
    private val rendererUpdateCallback = VrRenderer.UpdateCallback(::onOrientationUpdate)
    private var disposed: Boolean = false

    init {
        orientationHandler.setSourceProvider(sourceProvider)
        eventEmitter.on(PlayerEvent.PlaylistTransition::class, ::onPlaylistTransition)
        applySourceConfig(sourceProvider.requireSource().config)
        vrRendererHolder.rendererChangeListener = ::updateVrRenderer
        vrRendererHolder.renderer?.addUpdateCallback(rendererUpdateCallback)
    }

    override fun dispose() {
        vrRendererHolder.rendererChangeListener = null
        vrRendererHolder.renderer?.removeUpdateCallback(rendererUpdateCallback)
        vrRendererHolder.renderer?.setSourceConfig(null)
        eventEmitter.off(::onPlaylistTransition)
        orientationHandler.setSourceProvider(null)
        disposed = true
    }

    private fun onOrientationUpdate(deltaTime: Double) {
        // Guards against frame updates that still arrive after dispose.
        if (disposed) return
        orientationHandler.update(deltaTime)
    }

    private fun onPlaylistTransition(event: PlayerEvent.PlaylistTransition) {
        applySourceConfig(event.to.config)
    }

    private fun applySourceConfig(sourceConfig: SourceConfig) {
        vrRendererHolder.renderer?.setSourceConfig(sourceConfig)
        vrApi.isStereo = sourceConfig.vrConfig.isStereo
    }

    private fun updateVrRenderer(oldRenderer: VrRenderer?, newRenderer: VrRenderer?) {
        // Moves the config and callback from the old renderer to the new one, which gets a null
        // config if no source is set.
        oldRenderer?.setSourceConfig(null)
        oldRenderer?.removeUpdateCallback(rendererUpdateCallback)
        newRenderer?.setSourceConfig(sourceProvider.source?.config)
        newRenderer?.addUpdateCallback(rendererUpdateCallback)
    }
}

/*
 * Presents one VrApi over a local player and an optional remote one, deciding per call which one
 * receives it. Reads go through activeVrApi, which is re-evaluated on each access, so a cast
 * session starting or ending takes effect at once. Writes go through applyToActive or applyToBoth,
 * and both call the remote player before the local one.
 */
package com.bitmovin.player.core.vr

import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.api.vr.VrRenderer
import com.bitmovin.player.api.vr.orientation.OrientationProvider
import com.bitmovin.player.api.vr.orientation.Vector3
import com.bitmovin.player.api.vr.orientation.ViewingDirection
import com.bitmovin.player.core.cast.RemoteControlSession
import com.bitmovin.player.core.playback.LocalPlayer
import com.bitmovin.player.core.playback.RemotePlayer

/**
 * [VrApi] implementation that routes getters to the active player (remote while casting, else local).
 * Some writers are applied to both players; the others go to the remote player only while casting
 * and always to the local player.
 */
internal class RoutingVrApi(
    private val localPlayer: LocalPlayer,
    private val remotePlayer: RemotePlayer?,
    private val remoteControlApi: RemoteControlSession?,
) : VrApi {
    /**
     * The remote player is chosen only when one exists and the session reports casting; a null
     * session counts as not casting.
     */
    private val activeVrApi: VrApi
        get() = if (remotePlayer != null && remoteControlApi?.isCasting == true) {
            remotePlayer.vrApi
        } else {
            localPlayer.vrApi
        }

    /**
     * Routed through applyToActive, like viewingDirection and moveViewingDirection; the remaining
     * setters use applyToBoth.
     */
    override var isStereo: Boolean
        get() = activeVrApi.isStereo
        set(value) = applyToActive { it.isStereo = value }

    override var isTouchControlEnabled: Boolean
        get() = activeVrApi.isTouchControlEnabled
        set(value) = applyToBoth { it.isTouchControlEnabled = value }

    override var isGyroscopeEnabled: Boolean
        get() = activeVrApi.isGyroscopeEnabled
        set(value) = applyToBoth { it.isGyroscopeEnabled = value }

    override var viewingDirection: ViewingDirection?
        get() = activeVrApi.viewingDirection
        set(value) = applyToActive { it.viewingDirection = value }

    override fun moveViewingDirection(direction: Vector3) {
        applyToActive { it.moveViewingDirection(direction) }
    }

    override var touchOrientationProvider: OrientationProvider?
        get() = activeVrApi.touchOrientationProvider
        set(value) = applyToBoth { it.touchOrientationProvider = value }

    override var gyroscopicOrientationProvider: OrientationProvider?
        get() = activeVrApi.gyroscopicOrientationProvider
        set(value) = applyToBoth { it.gyroscopicOrientationProvider = value }

    override var viewingDirectionChangeThreshold: Double
        get() = activeVrApi.viewingDirectionChangeThreshold
        set(value) = applyToBoth { it.viewingDirectionChangeThreshold = value }

    override var viewingDirectionChangeEventInterval: Double
        get() = activeVrApi.viewingDirectionChangeEventInterval
        set(value) = applyToBoth { it.viewingDirectionChangeEventInterval = value }

    /**
     * Both players get the renderer, including null.
     */
    override fun setVrRenderer(renderer: VrRenderer?) {
        applyToBoth { it.setVrRenderer(renderer) }
    }

    /**
     * Unlike the getter, this also writes the local player while casting, so the local player
     * already holds the value when casting stops.
     */
    private fun applyToActive(block: (VrApi) -> Unit) {
        remotePlayer?.vrApi
            ?.takeIf { remoteControlApi?.isCasting == true }
            ?.let(block)
        block(localPlayer.vrApi)
    }

    /**
     * Writes the remote player whenever one exists, casting or not, so its settings are in place
     * before a session starts.
     */
    private fun applyToBoth(block: (VrApi) -> Unit) {
        remotePlayer?.vrApi?.let(block)
        block(localPlayer.vrApi)
    }
}

/*
 * Implements the VR API by forwarding most properties and calls to an OrientationHandler, so touch
 * control, gyroscope, orientation providers, viewing direction and its event settings all read and
 * write the handler's state. The stereo flag is the only state kept here, and a VrStereoChanged
 * event goes through the event emitter only when that flag actually changes. A renderer set
 * through this API goes into the shared VrRendererHolder, whose listener is told of the change.
 */
package com.bitmovin.player.core.vr

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.api.vr.VrRenderer
import com.bitmovin.player.api.vr.orientation.OrientationProvider
import com.bitmovin.player.api.vr.orientation.Vector3
import com.bitmovin.player.api.vr.orientation.ViewingDirection
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.orientation.OrientationHandler
import kotlin.properties.Delegates

internal class VrApiImpl(
    private val eventEmitter: EventEmitter,
    private val orientationHandler: OrientationHandler,
    private val vrRendererHolder: VrRendererHolder,
) : VrApi {

    /**
     * A null renderer is ignored and the holder keeps its current one, so this setter cannot clear
     * a renderer.
     */
    override fun setVrRenderer(renderer: VrRenderer?) {
        renderer?.let {
            vrRendererHolder.renderer = it
        }
    }

    /**
     * Starts as false. Only a real change emits an event: setting false to true emits one event,
     * and setting true a second time emits none.
     */
    override var isStereo by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            eventEmitter.emit(PlayerEvent.VrStereoChanged(newValue))
        }
    }

    /**
     * Reading returns the handler's state, and writing calls the handler's enable or disable
     * method instead of storing a value here.
     */
    override var isTouchControlEnabled: Boolean
        get() = orientationHandler.isTouchControlEnabled
        set(isEnabled) {
            if (isEnabled) {
                orientationHandler.enableTouchControl()
            } else {
                orientationHandler.disableTouchControl()
            }
        }

    override var isGyroscopeEnabled: Boolean
        get() = orientationHandler.isGyroscopeEnabled
        set(isEnabled) {
            if (isEnabled) {
                orientationHandler.enableGyroscope()
            } else {
                orientationHandler.disableGyroscope()
            }
        }

    override var gyroscopicOrientationProvider: OrientationProvider?
        get() = orientationHandler.gyroscopicOrientationProvider
        set(value) {
            orientationHandler.gyroscopicOrientationProvider = value
        }

    override var touchOrientationProvider: OrientationProvider?
        get() = orientationHandler.touchOrientationProvider
        set(value) {
            orientationHandler.touchOrientationProvider = value
        }

    override var viewingDirection: ViewingDirection?
        get() = orientationHandler.viewingDirection
        set(value) {
            orientationHandler.viewingDirection = value
        }

    /**
     * Stored only in the handler; this class does not check the range of the value.
     */
    override var viewingDirectionChangeEventInterval: Double
        get() = orientationHandler.viewingDirectionChangeEventInterval
        set(value) {
            orientationHandler.viewingDirectionChangeEventInterval = value
        }

    override var viewingDirectionChangeThreshold: Double
        get() = orientationHandler.viewingDirectionChangeThreshold
        set(value) {
            orientationHandler.viewingDirectionChangeThreshold = value
        }

    /**
     * The vector goes to the handler unchanged.
     */
    override fun moveViewingDirection(direction: Vector3) {
        orientationHandler.moveViewingDirection(direction)
    }
}

/*
 * Extension helpers that return new ViewingDirection objects and never change the receiver: a
 * copy, and component-wise sums with another direction, a scaled vector, or separate angles.
 */
package com.bitmovin.player.core.vr

import com.bitmovin.player.api.vr.orientation.Vector3
import com.bitmovin.player.api.vr.orientation.ViewingDirection

/**
 * Makes a deep copy of the instance.
 *
 * @return the copy as [ViewingDirection] object.
 */
internal fun ViewingDirection.copy() = ViewingDirection(pitch, roll, yaw)

internal operator fun ViewingDirection.plus(other: ViewingDirection) =
    ViewingDirection(pitch + other.pitch, roll + other.roll, yaw + other.yaw)

/**
 * Vector axes map across components: y feeds pitch, phi feeds roll and x feeds yaw, e.g. y = 2
 * with factor 0.5 adds 1 to pitch.
 */
internal fun ViewingDirection.plusScaled(other: Vector3, factor: Double) =
    ViewingDirection(pitch + other.y * factor, roll + other.phi * factor, yaw + other.x * factor)

internal fun ViewingDirection.plusAngles(pitch: Double, roll: Double, yaw: Double) =
    ViewingDirection(this.pitch + pitch, this.roll + roll, this.yaw + yaw)

/*
 * Serializable holder for a viewing direction's pitch, roll and yaw as doubles.
 */
package com.bitmovin.player.core.serializers

import kotlinx.serialization.Serializable

@Serializable
internal data class ViewingDirectionSurrogate(
    val pitch: Double,
    val roll: Double,
    val yaw: Double,
)

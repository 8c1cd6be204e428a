/*
 * Converts the offline API's device-state requirements into a media3 Requirements by OR-ing one
 * flag per requirement into a single bitmask.
 */
package com.bitmovin.player.core.offline2

import androidx.media3.exoplayer.scheduler.Requirements
import com.bitmovin.player.api.offline.DeviceStateRequirement

internal fun Set<DeviceStateRequirement>.toRequirements(): Requirements {
    // An empty set folds to 0, a Requirements with no flags. For example, {Network,
    // DeviceCharging} yields NETWORK or DEVICE_CHARGING.
    return Requirements(fold(0) { acc, requirement ->
        acc or when (requirement) {
            DeviceStateRequirement.Network -> Requirements.NETWORK
            DeviceStateRequirement.NetworkUnmetered -> Requirements.NETWORK_UNMETERED
            DeviceStateRequirement.DeviceIdle -> Requirements.DEVICE_IDLE
            DeviceStateRequirement.DeviceCharging -> Requirements.DEVICE_CHARGING
            DeviceStateRequirement.DeviceStorageNotLow -> Requirements.DEVICE_STORAGE_NOT_LOW
        }
    })
}

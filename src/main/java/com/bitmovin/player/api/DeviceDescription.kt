package com.bitmovin.player.api

/** A device, named by its model name or its device name (as in android.os.Build). */
sealed class DeviceDescription {
    data class ModelName(val name: String) : DeviceDescription()
    data class DeviceName(val name: String) : DeviceDescription()
}

package com.bitmovin.player.api.event.data

/** The state handed to a cast device: the playback [currentTime] and the device's name. */
data class CastPayload(val currentTime: Double, val deviceName: String?)

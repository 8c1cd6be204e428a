package com.bitmovin.player.api.offline

/** Seconds left of an offline licence ([licenseDuration]) and of playback with it ([playbackDuration]). */
data class DrmLicenseInformation(val licenseDuration: Long, val playbackDuration: Long)

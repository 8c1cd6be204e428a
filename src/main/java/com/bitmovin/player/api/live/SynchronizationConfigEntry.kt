package com.bitmovin.player.api.live

/** A time [source] the player synchronises its clock with, and the [method] to ask it. */
data class SynchronizationConfigEntry(val source: String, val method: LiveSynchronizationMethod)

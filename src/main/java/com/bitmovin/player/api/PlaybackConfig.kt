package com.bitmovin.player.api

/** How the player plays: whether it starts on its own, muted, with time shift, and how it seeks. */
data class PlaybackConfig(
    val isAutoplayEnabled: Boolean = false,
    val isMuted: Boolean = false,
    val isTimeShiftEnabled: Boolean = true,
    val seekMode: SeekMode = SeekMode.Exact,
)

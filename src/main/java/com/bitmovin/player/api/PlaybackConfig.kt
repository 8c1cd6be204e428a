package com.bitmovin.player.api

import com.bitmovin.player.api.media.MediaFilter

/**
 * How the player plays: whether it starts on its own, muted, with time shift, which codecs it prefers,
 * whether it tunnels, how it seeks, and which audio and video tracks it leaves out.
 */
data class PlaybackConfig(
    val isAutoplayEnabled: Boolean = false,
    val isMuted: Boolean = false,
    val isTimeShiftEnabled: Boolean = true,
    val videoCodecPriority: List<String> = listOf("av1", "hevc", "hvc", "vp9", "avc"),
    val audioCodecPriority: List<String> = listOf("ec-3", "mp4a.a6", "ac-3", "mp4a.a5", "mp4a.40"),
    val isTunneledPlaybackEnabled: Boolean = false,
    val seekMode: SeekMode = SeekMode.Exact,
    val audioFilter: MediaFilter = MediaFilter.Loose,
    val videoFilter: MediaFilter = MediaFilter.Loose,
)

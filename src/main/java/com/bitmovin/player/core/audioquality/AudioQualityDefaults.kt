package com.bitmovin.player.core.audioquality

import androidx.media3.common.Format
import com.bitmovin.player.api.media.audio.quality.AudioQuality

internal object AudioQualityDefaults {
    /** The audio quality that stands for the player's own choice ("auto"): no track index is pinned for it. */
    val AUTO = AudioQuality("auto", "auto", Format.NO_VALUE, null)
}

package com.bitmovin.player.core.videoquality

import androidx.media3.common.Format
import com.bitmovin.player.api.media.video.quality.VideoQuality

internal object QualityConstants {
    /** The video quality that stands for the player's own choice ("auto"): no override is set for it. */
    val AUTO = VideoQuality("auto", "auto", Format.NO_VALUE, null, Format.NO_VALUE.toFloat(), Format.NO_VALUE, Format.NO_VALUE)

    val AUTO_VIDEO_QUALITY = AUTO
}

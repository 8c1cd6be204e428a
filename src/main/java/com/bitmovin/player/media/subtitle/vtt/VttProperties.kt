package com.bitmovin.player.media.subtitle.vtt

import com.bitmovin.player.core.serializers.VttLineSerializer
import com.bitmovin.player.core.serializers.VttPositionSerializer
import kotlinx.serialization.Serializable

/** The WebVTT cue settings of a cue (line, position, size, alignment, writing direction); sizes in percent. */
@Serializable
data class VttProperties(
    val vertical: VttVertical,
    @Serializable(with = VttLineSerializer::class) val line: VttLine,
    val lineAlign: VttLineAlign,
    val snapToLines: Boolean,
    val size: Float,
    val align: VttAlign,
    @Serializable(with = VttPositionSerializer::class) val position: VttPosition,
    val positionAlign: VttPositionAlign,
)

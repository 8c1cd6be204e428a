package com.bitmovin.player.core.exoplayer

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector

/**
 * Provides the decoders to use and prioritizes those that are marked as software decoders.
 */
internal class DecoderInfoProvider constructor(
    private val getDefaultDecoderInfos: (
        mimeType: String,
        secure: Boolean,
        tunneling: Boolean,
    ) -> List<MediaCodecInfo> = MediaCodecSelector.DEFAULT::getDecoderInfos,
) : MediaCodecSelector {
    override fun getDecoderInfos(
        mimeType: String,
        secure: Boolean,
        tunneling: Boolean
    ): List<MediaCodecInfo> {
        // partition keeps each group's order, so software-only decoders move to the front
        // unchanged; an empty list stays empty.
        val (softwareDecoders, nonSoftwareDecoders) = getDefaultDecoderInfos(mimeType, secure, tunneling)
            .partition { it.softwareOnly }
        return softwareDecoders + nonSoftwareDecoders
    }
}

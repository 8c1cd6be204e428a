package com.bitmovin.player.api.media

/**
 * How the player adapts the quality: a bandwidth estimate to start from, the highest video bitrate it
 * may choose, whether it may stall to keep a quality ([isRebufferingAllowed]), and whether it loads
 * before playback is asked for ([preload]).
 */
class AdaptationConfig @JvmOverloads constructor(
    val initialBandwidthEstimateOverride: Long? = null,
    val maxSelectableVideoBitrate: Int = DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE,
    allowRebuffering: Boolean = true,
    val preload: Boolean = DEFAULT_PRELOAD,
) {
    val isRebufferingAllowed: Boolean = allowRebuffering

    override fun equals(other: Any?) = other is AdaptationConfig &&
        initialBandwidthEstimateOverride == other.initialBandwidthEstimateOverride &&
        maxSelectableVideoBitrate == other.maxSelectableVideoBitrate &&
        isRebufferingAllowed == other.isRebufferingAllowed && preload == other.preload

    override fun hashCode() =
        listOf(initialBandwidthEstimateOverride, maxSelectableVideoBitrate, isRebufferingAllowed, preload).hashCode()

    companion object {
        const val DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE = Int.MAX_VALUE
        const val DEFAULT_PRELOAD = true
    }
}

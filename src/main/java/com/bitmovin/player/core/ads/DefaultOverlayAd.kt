/*
 * Immutable OverlayAd value whose properties default to zero, false or null. Equality, hashing and
 * the string form cover all seven properties.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.AdData
import com.bitmovin.player.api.advertising.OverlayAd

internal class DefaultOverlayAd(
    override val width: Int = 0,
    override val height: Int = 0,
    override val isLinear: Boolean = false,
    override val id: String? = null,
    override val mediaFileUrl: String? = null,
    override val clickThroughUrl: String? = null,
    override val data: AdData? = null,
) : OverlayAd {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultOverlayAd) return false

        if (width != other.width) return false
        if (height != other.height) return false
        if (isLinear != other.isLinear) return false
        if (id != other.id) return false
        if (mediaFileUrl != other.mediaFileUrl) return false
        if (clickThroughUrl != other.clickThroughUrl) return false
        return data == other.data
    }

    /**
     * Folds the properties in declaration order as result = 31 * result + next, counting each null
     * as 0, so equal objects hash alike. For example, width 2, height 3, isLinear false and all
     * else null give 65 after height. That becomes 65 * 31 + 1237 = 3252 after isLinear, and the
     * four null properties then each multiply it by 31.
     */
    override fun hashCode(): Int {
        var result = width
        result = 31 * result + height
        result = 31 * result + isLinear.hashCode()
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (mediaFileUrl?.hashCode() ?: 0)
        result = 31 * result + (clickThroughUrl?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "DefaultOverlayAd(width=$width, height=$height, isLinear=$isLinear, id=$id, mediaFileUrl=$mediaFileUrl" +
            ", clickThroughUrl=$clickThroughUrl, data=$data)"
}

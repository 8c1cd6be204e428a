/*
 * Mutable playback rules for a video; isPartnerBlocked is true only when partnerBlocked is true.
 */
package com.wb.player.dto

class VideoInfoRuleDto (
    var isDRMprotected: Boolean = false,
    var maxNumberOfView: Int? = null,
    var currentNumberOfView: Int?= null,
    var partnerBlocked: Boolean? = false,
    var blockedMessage: String? = null
) {
    fun isPartnerBlocked() = partnerBlocked != null && partnerBlocked != false
}

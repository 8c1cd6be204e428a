package com.bitmovin.player.api.casting

/**
 * How the player casts: the receiver's style sheet, extra settings for a custom receiver, and whether
 * the receiver sends credentials with its DRM licence, segment and manifest requests.
 */
data class RemoteControlConfig(
    val receiverStylesheetUrl: String? = null,
    val customReceiverConfig: Map<String, String> = emptyMap(),
    val sendDrmLicenseRequestsWithCredentials: Boolean = false,
    val sendSegmentRequestsWithCredentials: Boolean = false,
    val sendManifestRequestsWithCredentials: Boolean = false,
)

/*
 * Declares how offline DRM licenses and keys are released and how their remaining offline duration
 * is read.
 */
package com.bitmovin.player.core.offline2

import com.bitmovin.player.api.offline.DrmLicenseInformation

internal interface DrmLicenseManager {
    fun releaseLicense()
    fun releaseKeys(deleteKeyIfNoContentIsDownloaded: Boolean)
    fun getRemainingOfflineLicenseDuration(): DrmLicenseInformation?
    fun release()
}

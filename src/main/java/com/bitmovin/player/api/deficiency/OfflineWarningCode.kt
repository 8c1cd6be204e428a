/*
 * Download warnings 3000 and 3001, kept apart from the offline errors that share those values.
 */
package com.bitmovin.player.api.deficiency

enum class OfflineWarningCode(override val value: Int) : WarningCode {
    General(3000),
    DrmLicenseReleaseFailed(3001),
}

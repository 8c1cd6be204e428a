package com.bitmovin.player.api.offline

import com.bitmovin.player.api.deficiency.exception.NoConnectionException
import com.bitmovin.player.api.offline.options.OfflineContentOptions

/**
 * Downloads one source for offline playback and keeps it in a folder of the app's storage; its
 * [OfflineContentManagerListener] hears how it goes.
 */
interface OfflineContentManager {
    /** Bytes the downloaded content takes. */
    val usedStorage: Long

    /** Reading it asks for the options; the listener's onOptionsAvailable receives them. */
    val options: Unit
    val offlineSourceConfig: OfflineSourceConfig?
    val remainingOfflineLicenseDuration: DrmLicenseInformation?

    /** Downloads and deletes what the actions of [offlineContentOptions] ask for. */
    @Throws(NoConnectionException::class)
    fun process(offlineContentOptions: OfflineContentOptions)
    fun `suspend`()
    fun resume()
    fun deleteAll()
    fun downloadLicense()
    fun renewOfflineLicense()
    fun releaseLicense()
    fun release()
}

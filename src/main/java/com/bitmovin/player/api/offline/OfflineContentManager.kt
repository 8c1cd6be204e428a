package com.bitmovin.player.api.offline

import android.content.Context
import com.bitmovin.player.api.deficiency.exception.NoConnectionException
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.source.SourceConfig
import java.io.File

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

    companion object {
        /**
         * The manager of [sourceConfig]'s offline content, kept in the folder [id] under [location];
         * [listener] hears what it does.
         */
        @JvmStatic
        fun getOfflineContentManager(
            sourceConfig: SourceConfig,
            location: String,
            id: String,
            listener: OfflineContentManagerListener,
            context: Context,
        ): OfflineContentManager = com.bitmovin.player.core.offline2.DefaultOfflineContentManager(
            sourceConfig,
            File(location, id),
            listener,
            context,
        )
    }
}

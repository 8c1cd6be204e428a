/*
 * Holds the download limits, the ExoPlayer scheduling requirements and the offline tweaks, and
 * flattens them into a Parcel so they can be passed between Android components. writeToParcel and
 * the creator must stay in step: they handle two ints, then the Requirements, then the tweaks,
 * always in that order.
 */
package com.bitmovin.player.offline

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.config.Configuration
import com.bitmovin.player.offline.service.BitmovinDownloadService
import com.google.android.exoplayer2.scheduler.Requirements

class OfflineConfiguration(
    var maxSimultaneousDownloads: Int = 3,
    var maxSimultaneousSegmentDownloads: Int = 3,
    var requirements: Requirements = BitmovinDownloadService.DEFAULT_REQUIREMENTS,
    val tweaksConfiguration: OfflineTweaksConfiguration = OfflineTweaksConfiguration()
) : Configuration() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(maxSimultaneousDownloads)
        parcel.writeInt(maxSimultaneousSegmentDownloads)
        // The nested objects write themselves inline with flags 0, so createFromParcel reads each
        // one back with its own CREATOR at the same position.
        requirements.writeToParcel(parcel, 0)
        tweaksConfiguration.writeToParcel(parcel, 0)
    }

    companion object {
        class OfflineConfigurationCreator : Parcelable.Creator<OfflineConfiguration?> {
            override fun createFromParcel(parcel: Parcel): OfflineConfiguration? {
                return OfflineConfiguration(
                    parcel.readInt(),
                    parcel.readInt(),
                    Requirements.CREATOR.createFromParcel(parcel),
                    OfflineTweaksConfiguration.CREATOR.createFromParcel(parcel)
                )
            }
            override fun newArray(size: Int): Array<OfflineConfiguration?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * This is exposed as a static field so the Android Parcelable mechanism can find the
         * creator.
         */
        @JvmField
        val CREATOR = OfflineConfigurationCreator()
    }
}

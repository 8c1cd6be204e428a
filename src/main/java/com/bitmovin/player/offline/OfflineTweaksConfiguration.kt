/*
 * Holds one flag, on by default, that says whether DRM licenses are handled automatically for
 * offline content, and writes it to a Parcel.
 */
package com.bitmovin.player.offline

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.config.Configuration

class OfflineTweaksConfiguration(
    val shouldAutomaticallyHandleDrmLicenses: Boolean = true
) : Configuration() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag travels as an int, 1 for true and 0 for false, and createFromParcel treats any
        // nonzero value as true.
        parcel.writeInt(if (shouldAutomaticallyHandleDrmLicenses) 1 else 0)
    }

    companion object {
        class OfflineTweaksConfigurationCreator : Parcelable.Creator<OfflineTweaksConfiguration?> {
            override fun createFromParcel(parcel: Parcel): OfflineTweaksConfiguration {
                return OfflineTweaksConfiguration(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<OfflineTweaksConfiguration?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR = OfflineTweaksConfigurationCreator()
    }
}

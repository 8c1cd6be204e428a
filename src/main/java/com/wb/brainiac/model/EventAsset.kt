/*
 * Holds two optional ids that Moshi fills from the JSON keys named in the field annotations, and
 * carries them through Android Parcels. Each nullable Long is written as an int flag (0 for null,
 * 1 otherwise), followed by the value only when it is present. createFromParcel reads the same
 * sequence in the same order.
 */
package com.wb.brainiac.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class EventAsset(

    @field:Json(name = "eventAssetId")
    val eventAssetId: Long? = null,

    @field:Json(name = "assetId")
    val assetId: Long? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: eventAssetId = null and assetId = 7 writes 0, then 1, 7.
        if (eventAssetId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(eventAssetId)
        }
        if (assetId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(assetId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventAsset> {
        override fun createFromParcel(parcel: Parcel): EventAsset {
            // Arguments follow constructor order; each flag read comes before its value, and a 0
            // flag skips the value read.
            return EventAsset(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong())
        }

        override fun newArray(size: Int): Array<EventAsset?> {
            return arrayOfNulls(size)
        }
    }


}

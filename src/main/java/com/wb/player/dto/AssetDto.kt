/*
 * Carries asset and title identifiers with display strings between Android components as a
 * Parcelable. writeToParcel and createFromParcel must keep the same order: two longs, then the
 * title, episode and thumbnail strings.
 */
package com.wb.player.dto

import android.os.Parcel
import android.os.Parcelable

data class AssetDto(
    val assetId: Long,
    val titleId: Long,
    val title: String,
    val episode: String,
    val thumbUrl: String
):  Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssetDto> = Creator()
    }

    class Creator : Parcelable.Creator<AssetDto> {
        override fun createFromParcel(parcel: Parcel): AssetDto {
            return AssetDto(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AssetDto?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(assetId)
        parcel.writeLong(titleId)
        parcel.writeString(title)
        parcel.writeString(episode)
        parcel.writeString(thumbUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

}

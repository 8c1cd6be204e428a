/*
 * Carries one episode's ids, title, episode label and thumbnail URL through an Android Parcel,
 * writing two longs then three strings.
 */
package com.wb.player.main

import android.os.Parcel
import android.os.Parcelable

data class EpisodeDto(
    val assetId: Long,
    val titleId: Long,
    val title: String,
    val episode: String,
    val thumbUrl: String,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(assetId)
        writeLong(titleId)
        writeString(title)
        writeString(episode)
        writeString(thumbUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EpisodeDto> {
        /**
         * Reads must follow the same order as writeToParcel; if a string reads back as null, the
         * !! throws instead of building an EpisodeDto.
         */
        override fun createFromParcel(parcel: Parcel): EpisodeDto = EpisodeDto(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<EpisodeDto?> = arrayOfNulls(size)
    }
}

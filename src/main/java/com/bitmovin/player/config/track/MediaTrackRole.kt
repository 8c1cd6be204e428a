/*
 * One role of a media track, made of a required scheme URI plus an optional value and id,
 * parcelled as three strings in a fixed order.
 */
package com.bitmovin.player.config.track

import android.os.Parcel
import android.os.Parcelable

data class MediaTrackRole(
    val schemeIdUri: String,
    val value: String? = null,
    val id: String? = null
) : Parcelable {
    /**
     * A null scheme read from the parcel becomes an empty string, because schemeIdUri cannot be
     * null.
     */
    constructor(parcel: Parcel) : this(
        schemeIdUri = parcel.readString() ?: "",
        value = parcel.readString(),
        id = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(schemeIdUri)
        parcel.writeString(value)
        parcel.writeString(id)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaTrackRole> {
            override fun createFromParcel(parcel: Parcel): MediaTrackRole = MediaTrackRole(parcel)
            override fun newArray(size: Int): Array<MediaTrackRole?> = arrayOfNulls(size)
        }
    }
}

/*
 * Base for parcelable media tracks, holding url, type, label, id, a default flag and roles.
 * Subclasses call the protected Parcel constructor first and then read their own fields, so the
 * read order here must match writeToParcel exactly.
 */
package com.bitmovin.player.config.track

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

abstract class Track(
    val url: String?,
    val type: TrackType?,
    val label: String? = null,
    val id: String? = UUID.randomUUID().toString(),
    val default: Boolean = false,
    val roles: List<MediaTrackRole> = emptyList(),
) : Parcelable {

    @Suppress("ParcelClassLoader")
    protected constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(TrackType::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        ArrayList<MediaTrackRole>().also {
            parcel.readTypedList(it, MediaTrackRole.CREATOR)
        }.toList(),
    )

    // Same value as [default], exposed as isDefault() for Java callers
    fun isDefault(): Boolean = default

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeParcelable(type, flags)
        parcel.writeString(label)
        parcel.writeString(id)
        parcel.writeByte(if (default) 1 else 0)
        parcel.writeTypedList(roles)
    }

    override fun describeContents(): Int {
        return 0
    }
}

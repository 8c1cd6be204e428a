/*
 * Thumbnail-type Track with no fields of its own. Every constructor passes TrackType.THUMBNAIL to
 * Track, and parceling relies entirely on Track's read and write.
 */
package com.bitmovin.player.config.track

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.json.ThumbnailTrackAdapter
import com.google.gson.annotations.JsonAdapter
import java.util.UUID

@JsonAdapter(ThumbnailTrackAdapter::class)
open class ThumbnailTrack : Track {

    /**
     * Takes a non-null url and leaves label, id, default and roles to Track's defaults, so the id
     * is a random UUID.
     */
    constructor(url: String) : super(url, TrackType.THUMBNAIL)

    /**
     * Roles are not accepted here, so they always start empty.
     */
    constructor(
        url: String?,
        label: String? = null,
        id: String? = UUID.randomUUID().toString(),
        default: Boolean = false,
    ) : super(url, TrackType.THUMBNAIL, label, id, default)

    @Suppress("ParcelClassLoader")
    private constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ThumbnailTrack> {
            override fun createFromParcel(parcel: Parcel): ThumbnailTrack {
                return ThumbnailTrack(parcel)
            }

            override fun newArray(size: Int): Array<ThumbnailTrack?> {
                return arrayOfNulls(size)
            }
        }
    }
}

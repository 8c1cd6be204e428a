/*
 * Text-type Track that adds a language, a MIME type and a forced flag to Track's fields. The first
 * constructor sets TrackType.TEXT and stores these extras; the shorter constructors fill in
 * defaults and delegate down to it. Parceling writes and reads the base fields first, then
 * language, mimeType and the forced byte, in one fixed order.
 */
package com.bitmovin.player.config.track

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.tracks.subtitle.DefaultSubtitleTrackController
import com.bitmovin.player.json.SubtitleTrackAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.UUID

@JsonAdapter(SubtitleTrackAdapter::class)
open class SubtitleTrack : Track {
    /**
     * Each instance builds its own controller; the controller is never parcelled, so a track
     * recreated from a Parcel gets a new one.
     */
    val controller: SubtitleTrackController = DefaultSubtitleTrackController()

    @SerializedName("lang")
    val language: String?
    val mimeType: String?
    val isForced: Boolean

    constructor(
        url: String?,
        mimeType: String? = null,
        label: String? = null,
        id: String? = UUID.randomUUID().toString(),
        default: Boolean = false,
        language: String? = null,
        isForced: Boolean = false,
        roles: List<MediaTrackRole> = emptyList(),
    ) : super(url, TrackType.TEXT, label, id, default, roles) {
        this.language = language
        this.mimeType = mimeType
        this.isForced = isForced
    }

    /**
     * Fixed-arity form without roles, which are passed on as an empty list.
     */
    constructor(
        url: String?,
        mimeType: String?,
        label: String?,
        id: String? = UUID.randomUUID().toString(),
        default: Boolean,
        language: String?,
        isForced: Boolean,
    ) : this(url, mimeType, label, id, default, language, isForced, emptyList())

    /**
     * URL-only form: no MIME type, label or language, neither default nor forced, and a random
     * UUID as id.
     */
    constructor(url: String?) : this(url, null, null, UUID.randomUUID().toString(), false, null, false)

    constructor(
        url: String?,
        mimeType: String?,
        label: String?,
        id: String?,
        default: Boolean,
        language: String?,
    ) : this(url, mimeType, label, id, default, language, false)

    /**
     * Same as the form above, but mimeType is passed as null and isForced as false.
     */
    constructor(
        url: String?,
        label: String?,
        id: String?,
        default: Boolean,
        language: String?,
    ) : this(url, null, label, id, default, language, false)

    @Suppress("ParcelClassLoader")
    private constructor(parcel: Parcel) : super(parcel) {
        language = parcel.readString()
        mimeType = parcel.readString()
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        isForced = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(language)
        parcel.writeString(mimeType)
        parcel.writeByte(if (isForced) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubtitleTrack> {
            override fun createFromParcel(parcel: Parcel): SubtitleTrack {
                return SubtitleTrack(parcel)
            }

            override fun newArray(size: Int): Array<SubtitleTrack?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Audio-type Track that adds an optional language and keeps it across Parcel round trips. The
 * public constructor always sets the type to TrackType.AUDIO. The Parcel path restores Track's
 * fields first and reads the language last, matching the order writeToParcel writes them.
 */
package com.bitmovin.player.config.track

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.json.AudioTrackAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.UUID

@JsonAdapter(AudioTrackAdapter::class)
open class AudioTrack : Track {

    @SerializedName("lang")
    val language: String?

    @JvmOverloads
    constructor(
        url: String?,
        label: String? = null,
        id: String? = UUID.randomUUID().toString(),
        default: Boolean = false,
        language: String? = null,
        roles: List<MediaTrackRole> = emptyList(),
    ) : super(url, TrackType.AUDIO, label, id, default, roles) {
        this.language = language
    }

    @Suppress("ParcelClassLoader")
    private constructor(parcel: Parcel) : super(parcel) {
        language = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(language)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AudioTrack> {
            override fun createFromParcel(parcel: Parcel): AudioTrack {
                return AudioTrack(parcel)
            }

            override fun newArray(size: Int): Array<AudioTrack?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Holds a signed video address whose identity ignores its Signature and Expires query parameters,
 * so re-signed links to the same video are equal and hash alike; JSON and parcels keep the full
 * url.
 */
package com.wb.brainiac.model.common

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * The [id] of this type is the [url] without its time-limited metadata (signature & expiration parameters)
 */
class VideoUrl(
    val url: String
) : Parcelable {

    companion object {
        /**
         * Non-greedy patterns: a '?' or '&', the parameter name, then everything up to and
         * including the next '&', or up to the end.
         */
        private val regexFormatSignature = "[?&]Signature=.+?(&|\$)".toRegex()
        private val regexFormatExpiration = "[?&]Expires=.+?(&|\$)".toRegex()

        @JvmField
        val CREATOR: Parcelable.Creator<VideoUrl> = Creator()
    }

    class Adapter {
        @FromJson
        fun fromJson(value: String): VideoUrl = VideoUrl(url = value)

        @ToJson
        fun toJson(instance: VideoUrl): String = instance.url
    }

    /**
     * For "v.mp4?Expires=9&Signature=s" the signature pass leaves "v.mp4?Expires=9&" and the
     * expiration pass leaves "v.mp4?".
     */
    val id: String by lazy {
        url
            .removeUrlParameter(regexFormatSignature)
            .removeUrlParameter(regexFormatExpiration)
    }

    // Removes the first matching parameter, keeping its leading '?' or '&'
    private fun String.removeUrlParameter(parameter: Regex): String {
        return parameter.find(this)
            ?.let { this.removeRange(startIndex = it.range.first + 1, endIndex = it.range.last + 1).toString() }
            ?: this
    }

    override fun equals(other: Any?): Boolean =
        other is VideoUrl && id == other.id

    override fun hashCode(): Int =
        id.hashCode()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(url)

    class Creator : Parcelable.Creator<VideoUrl> {
        override fun createFromParcel(parcel: Parcel): VideoUrl {
            // Reads back the one string writeToParcel stored; a null read throws.
            return VideoUrl(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VideoUrl?> {
            return arrayOfNulls(size)
        }
    }
}

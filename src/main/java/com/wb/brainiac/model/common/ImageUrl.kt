/*
 * Wraps a signed image address so instances compare by the address with its Signature and Expires
 * query values stripped, while Moshi and parcels carry the full original string.
 */
package com.wb.brainiac.model.common

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * The [id] of this type is the [url] without its time-limited metadata (signature & expiration parameters)
 */
class ImageUrl(
    val url: String
) : Parcelable {

    companion object {
        /**
         * Each pattern lazily matches from the '?' or '&' through the next '&', or to the end of
         * the string.
         */
        private val regexFormatSignature = "[?&]Signature=.+?(&|\$)".toRegex()
        private val regexFormatExpiration = "[?&]Expires=.+?(&|\$)".toRegex()

        @JvmField
        val CREATOR: Parcelable.Creator<ImageUrl> = Creator()
    }

    class Adapter {
        @FromJson
        fun fromJson(value: String): ImageUrl = ImageUrl(url = value)

        @ToJson
        fun toJson(instance: ImageUrl): String = instance.url
    }

    /**
     * Computed on first use and then reused by equals and hashCode.
     */
    val id: String by lazy {
        url
            .removeUrlParameter(regexFormatSignature)
            .removeUrlParameter(regexFormatExpiration)
    }

    // Removes the first matching parameter, keeping its leading '?' or '&'
    private fun String.removeUrlParameter(parameter: Regex): String {
        // For "a.jpg?Signature=x&w=1" the match "?Signature=x&" is cut after its first character,
        // leaving "a.jpg?w=1"; a last parameter such as "&Signature=x" leaves a trailing '&'.
        return parameter.find(this)
            ?.let { this.removeRange(startIndex = it.range.first + 1, endIndex = it.range.last + 1).toString() }
            ?: this
    }

    override fun equals(other: Any?): Boolean =
        other is ImageUrl && id == other.id

    override fun hashCode(): Int =
        id.hashCode()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only url is written; id is rebuilt lazily after reading.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(url)

    class Creator : Parcelable.Creator<ImageUrl> {
        override fun createFromParcel(parcel: Parcel): ImageUrl {
            return ImageUrl(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ImageUrl?> {
            return arrayOfNulls(size)
        }
    }
}

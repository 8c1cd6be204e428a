/*
 * Describes an event's visual styling from JSON: background image, video and title treatment,
 * synopsis, thumbnail, and background and text colours. Every field defaults to null.
 * writeToParcel emits the fields in declaration order. Each nested ImageUrl or VideoUrl is
 * preceded by a 0/1 presence flag and written by its own writeToParcel, while the Strings go in
 * directly. createFromParcel consumes the same sequence and delegates the nested objects to their
 * CREATORs. For that reason, adding or reordering a field means changing both methods together.
 */
package com.wb.brainiac.model

import android.os.Parcel
import android.os.Parcelable
import com.wb.brainiac.model.common.ImageUrl
import com.wb.brainiac.model.common.VideoUrl
import com.squareup.moshi.Json

data class EventStyle(

    @field:Json(name = "appBackgroundImageUrl")
    val appBackgroundImageUrl: ImageUrl? = null,

    @field:Json(name = "appBackgroundVideoUrl")
    val appBackgroundVideoUrl: VideoUrl? = null,

    @field:Json(name = "appBackgroundTitleTreatmentUrl")
    val appBackgroundTitleTreatmentUrl: ImageUrl? = null,

    @field:Json(name = "synopsis")
    val synopsis: String? = null,

    @field:Json(name = "thumbnailImageUrl")
    val thumbnailImageUrl: ImageUrl? = null,

    @field:Json(name = "appBackgroundColor")
    val appBackgroundColor: String? = null,

    @field:Json(name = "appTextColor")
    val appTextColor: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (appBackgroundImageUrl == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object's data is written inline after the flag. Its CREATOR must read
            // back exactly what this writes, or every later field is misread.
            appBackgroundImageUrl.writeToParcel(parcel, flags)
        }
        if (appBackgroundVideoUrl == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            appBackgroundVideoUrl.writeToParcel(parcel, flags)
        }
        if (appBackgroundTitleTreatmentUrl == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            appBackgroundTitleTreatmentUrl.writeToParcel(parcel, flags)
        }
        // The synopsis sits between the title treatment and the thumbnail, so the reader takes it
        // as the fourth value.
        parcel.writeString(synopsis)
        if (thumbnailImageUrl == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            thumbnailImageUrl.writeToParcel(parcel, flags)
        }
        parcel.writeString(appBackgroundColor)
        parcel.writeString(appTextColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventStyle> {
        override fun createFromParcel(parcel: Parcel): EventStyle {
            // Example: with only synopsis and appTextColor set, the parcel holds 0, 0, 0,
            // synopsis, 0, a null string and appTextColor. This list reads those values back in
            // that order.
            return EventStyle(
                if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else VideoUrl.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for Parcel to fill.
         */
        override fun newArray(size: Int): Array<EventStyle?> {
            return arrayOfNulls(size)
        }
    }
}

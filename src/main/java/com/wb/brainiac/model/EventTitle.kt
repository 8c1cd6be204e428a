/*
 * Models one title's entry within an event. Ids, display order, override flags and creation date
 * come from JSON via Moshi, while style, title, nominations and favorite state are marked
 * @Transient so Moshi leaves them out, yet they still travel through a Parcel. writeToParcel
 * writes every field in a fixed order and Creator.createFromParcel reads them back in that same
 * order, so the two must change together. Each nullable value except createdDate is preceded by an
 * int flag: 1 for present, 0 for null.
 */
package com.wb.brainiac.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.Date
import com.squareup.moshi.Json

data class EventTitle(
    @field:Json(name = "backgroundOverride")
    val backgroundOverride: Boolean = false,
    @field:Json(name = "synopsisOverride")
    val synopsisOverride: Boolean = false,
    @field:Json(name = "thumbnailOverride")
    val thumbnailOverride: Boolean = false,
    @field:Json(name = "displayOrder")
    val displayOrder: Int? = null,
    @field:Json(name = "eventTitleId")
    val eventTitleId: Long? = null,
    @field:Json(name = "titleId")
    val titleId: Long? = null,
    @field:Json(name = "createdDate")
    val createdDate: Date? = null,

    @Transient
    var eventStyle: EventStyle? = null,
    @Transient
    var title: Title? = null,
    @Transient
    var nominations: List<EventNomination>? = null,
    @Transient
    var isFavorite: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventTitle> = Creator()
    }

    class Creator : Parcelable.Creator<EventTitle> {
        override fun createFromParcel(parcel: Parcel): EventTitle {
            // Each nullable value is preceded by a presence flag
            return EventTitle(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readSerializable() as Date?,

                if (parcel.readInt() == 0) null else EventStyle.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Title.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) {
                    // The list length is written before its items, so two nominations appear in
                    // the stream as 1, 2, then two nomination records.
                    val count = parcel.readInt()
                    ArrayList<EventNomination>(count).apply {
                        repeat(count) {
                            add(EventNomination.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else {
                    null
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<EventTitle?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(if(backgroundOverride) 1 else 0)
            writeInt(if(synopsisOverride) 1 else 0)
            writeInt(if(thumbnailOverride) 1 else 0)
            // For example, a displayOrder of 5 writes 1 then 5, while null writes just 0.
            displayOrder?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            eventTitleId?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            titleId?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            // createdDate has no presence flag because the serializable write records a null
            // itself, and readSerializable returns it as null.
            writeSerializable(createdDate)
            eventStyle?.let {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: writeInt(0)
            title?.let {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: writeInt(0)
            // Nested parcelables write themselves inline, so each one's output must stay in step
            // with what its own CREATOR reads.
            nominations?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    it.writeToParcel(parcel, flags)
                }
            } ?: writeInt(0)
            // isFavorite goes last, matching the final argument read in createFromParcel.
            writeInt(if(isFavorite) 1 else 0)
        }
    }
}

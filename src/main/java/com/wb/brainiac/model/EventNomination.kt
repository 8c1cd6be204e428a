/*
 * Carries one nomination entry's layout data from JSON, with keys mapped by Moshi annotations, and
 * moves it through Android Parcels. The three nullable Ints use flag-then-value encoding. The two
 * strings rely on writeString and readString, which carry null themselves. displayValue is the
 * only mutable field. createFromParcel must read in exactly the order writeToParcel writes, or
 * every later value shifts.
 */
package com.wb.brainiac.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class EventNomination(

    @field:Json(name = "eventTitleNominationId")
    val eventTitleNominationId: Int?,

    @field:Json(name = "columnNumber")
    val columnNumber: Int?,

    @field:Json(name = "displayOrder")
    val displayOrder: Int?,

    @field:Json(name = "displayType")
    val displayType: String?,

    @field:Json(name = "displayValue")
    var displayValue: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: id 5, columnNumber null and displayOrder 2 write 1, 5, 0, 1, 2, followed by the
        // two strings.
        if (eventTitleNominationId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eventTitleNominationId)
        }
        if (columnNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(columnNumber)
        }
        if (displayOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(displayOrder)
        }
        // The strings need no flag int because writeString records null itself, and readString
        // returns it.
        parcel.writeString(displayType)
        parcel.writeString(displayValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventNomination> {
        override fun createFromParcel(parcel: Parcel): EventNomination {
            // Reading follows the write order exactly: the flag for id, column and order, then
            // displayType, then displayValue.
            return EventNomination(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<EventNomination?> {
            return arrayOfNulls(size)
        }
    }


}

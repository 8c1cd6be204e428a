/*
 * Moshi-mapped event with nested assets, titles and brand, made Parcelable by hand. writeToParcel
 * writes the fields in a fixed order, putting a 1/0 presence flag before the nullable id, each
 * list and the brand. Creator.createFromParcel reads that same sequence back, and CREATOR in the
 * companion exposes the Creator to Android.
 */
package com.wb.brainiac.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Event(
    @field:Json(name = "eventId")
    val eventId: Int? = null,
    @field:Json(name = "eventType")
    val eventType: String? = null,
    @field:Json(name = "name")
    val name: String? = null,
    @field:Json(name = "assets")
    val assets: List<EventAsset>? = null,
    @field:Json(name = "titles")
    val titles: List<EventTitle>? = null,
    @field:Json(name = "brand")
    val brand: Brand? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the contract with createFromParcel; adding or reordering a field on one
     * side only shifts every later read. For example, eventId = 5 writes 1 then 5, while a null
     * eventId writes a single 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (eventId == null) {
                writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(eventId)
            }
            writeString(eventType)
            writeString(name)
            // A present list is written as flag 1, then its size, then each element's own parcel
            // form; an empty list gives 1, 0 and no elements.
            if (assets==null){
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(assets.size)
                assets.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            if (titles==null){
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(titles.size)

                titles.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            if (brand==null){
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                brand.writeToParcel(parcel,flags)
            }
        }
    }

    class Creator : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event {

            val _eventId = if (parcel.readInt() != 0) parcel.readInt() else null
            val _eventType = parcel.readString()
            val _name = parcel.readString()
            val _assets : ArrayList<EventAsset>?
            val _titles : ArrayList<EventTitle>?
            val _brand : Brand?

            _assets = if (parcel.readInt() != 0) {
                // The size read first presizes the list, then exactly that many elements are read
                // through EventAsset.CREATOR, which must consume what EventAsset.writeToParcel
                // wrote.
                val arraySize = parcel.readInt()
                 ArrayList<EventAsset>(arraySize).apply {
                    repeat(arraySize){
                        add(EventAsset.CREATOR.createFromParcel(parcel))

                    }
                }
            } else {
                null
            }
            _titles = if (parcel.readInt() != 0) {
                val arraySize = parcel.readInt()
               ArrayList<EventTitle>(arraySize).apply {
                   repeat(arraySize){
                       add(EventTitle.CREATOR.createFromParcel(parcel))
                   }
                }
            } else {
                null
            }
            _brand = if (parcel.readInt() != 0) Brand.CREATOR.createFromParcel(parcel) else null

           val event =  Event(_eventId, _eventType, _name, _assets, _titles, _brand)

            return event
        }

        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Event> = Creator()
    }
}

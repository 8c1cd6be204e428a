/*
 * Models a brand record that Moshi maps from JSON and Android can pass through a Parcel.
 * writeToParcel and Creator.createFromParcel must keep one field order, the id flag and then each
 * field as declared, or reads shift onto the wrong fields.
 */
package com.wb.brainiac.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import com.squareup.moshi.Json

data class Brand (@Json(name = "id") val id: Long? = null
, @Json(name = "active") val active: Boolean = true
, @Json(name = "logoSourceS3Path") val logoSourceS3Path: String? = null
, @Json(name = "logoSourceUrl") val logoSourceUrl: String? = null
, @Json(name = "createdBy") val createdBy: String? = null
, @Json(name = "createdDate") val createdDate: Date? = null
, @Json(name = "description") val description: String? = null
, @Json(name = "name") val name: String? = null
, @Json(name = "updatedBy") val updatedBy: String? = null
, @Json(name = "updatedDate") val updatedDate: Date? = null
) : Parcelable {


	override fun describeContents(): Int {
		return 0
	}
	
	override fun writeToParcel(dest: Parcel, flags: Int) {
    	// A leading flag marks whether the nullable id follows.
    	if (id == null) {
    		dest.writeInt(0)
    	} else {
    		dest.writeInt(1)
    		dest.writeLong(id)
    	}
    	// Active is stored as 1 or 0, and reading treats any nonzero value as true.
    	dest.writeInt(if (active == true) 1 else 0)
    	dest.writeString(logoSourceS3Path)
    	dest.writeString(logoSourceUrl)
    	dest.writeString(createdBy)
    	// A null date is written and read back as null through Java serialization.
    	dest.writeSerializable(createdDate)
    	dest.writeString(description)
    	dest.writeString(name)
    	dest.writeString(updatedBy)
    	dest.writeSerializable(updatedDate)
    }
	
	companion object {
		/**
		 * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<Brand> = Creator()
	}
	
	class Creator : Parcelable.Creator<Brand> {
   		override fun newArray(size: Int): Array<Brand?> {
			return arrayOfNulls(size)
		}
   		
   		override fun createFromParcel(parc: Parcel): Brand {
			// A flag of 0 yields a null id without reading a long, so the next int read is the
			// active flag.
			return Brand(parc.readInt().let { l -> if (l == 0) null else parc.readLong() }, (parc.readInt() != 0), parc.readString(), parc.readString(), parc.readString(), parc.readSerializable()  as Date?, parc.readString(), parc.readString(), parc.readString(), parc.readSerializable() as java.util.Date?)
		}
	}
}

package com.wb.brainiac.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import p7.g_2

data class Brand (@g_2(name = "id") val id: Long? = null
, @g_2(name = "active") val active: Boolean = true
, @g_2(name = "logoSourceS3Path") val logoSourceS3Path: String? = null
, @g_2(name = "logoSourceUrl") val logoSourceUrl: String? = null
, @g_2(name = "createdBy") val createdBy: String? = null
, @g_2(name = "createdDate") val createdDate: Date? = null
, @g_2(name = "description") val description: String? = null
, @g_2(name = "name") val name: String? = null
, @g_2(name = "updatedBy") val updatedBy: String? = null
, @g_2(name = "updatedDate") val updatedDate: Date? = null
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
    	// Booleans travel as an int, and the reader treats any nonzero value as true.
    	dest.writeInt(if (active == true) 1 else 0)
    	dest.writeString(logoSourceS3Path)
    	dest.writeString(logoSourceUrl)
    	dest.writeString(createdBy)
    	// Dates go through Serializable, so a null date round-trips as null.
    	dest.writeSerializable(createdDate)
    	dest.writeString(description)
    	dest.writeString(name)
    	dest.writeString(updatedBy)
    	dest.writeSerializable(updatedDate)
    }
	
	companion object {
		/**
		 * JvmField exposes CREATOR as a static field, which Parcelable lookup requires.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<Brand> = Creator()
	}
	
	class Creator : Parcelable.Creator<Brand> {
   		override fun newArray(size: Int): Array<Brand?> {
			return arrayOfNulls(size)
		}
   		
   		override fun createFromParcel(parc: Parcel): Brand {
			// Reads must follow the exact field order and encoding of writeToParcel, so a change
			// to one side needs the same change to the other.
			return Brand(parc.readInt().let { l -> if (l == 0) null else parc.readLong() }, (parc.readInt() != 0), parc.readString(), parc.readString(), parc.readString(), parc.readSerializable()  as Date?, parc.readString(), parc.readString(), parc.readString(), parc.readSerializable() as java.util.Date?)
		}
	}
}

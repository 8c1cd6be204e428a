/*
 * Parcelable user profile whose fields are all nullable, plus a check for whether multi-factor
 * authentication can be skipped. writeToParcel and createFromParcel mirror each other field by
 * field. A change to the order or encoding in one must be made in the other, or the fields read
 * back shift.
 */
package com.wb.player.dto

import android.os.Parcel
import android.os.Parcelable

data class UserDto(
    val userId: Int?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val ipAddress: String?,
    val isAnonymous: Boolean? = false,
    val isTokenized: Boolean? = false
): Parcelable{
    fun byPassMfa(): Boolean{
        // Null counts as false, so the result is true only when either flag is explicitly true.
        return isAnonymous == true || isTokenized == true
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserDto> = Creator()
    }

    // Nullable values are written as a presence flag followed by the value
    class Creator : Parcelable.Creator<UserDto> {
        override fun createFromParcel(parcel: Parcel): UserDto {
            return UserDto(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UserDto?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userId)
        }
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(ipAddress)

        if (isAnonymous == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // isAnonymous is smart cast to Boolean here because it is a val already checked for
            // null.
            parcel.writeInt(if (isAnonymous) 1 else 0)
        }

        if (isTokenized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isTokenized) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}

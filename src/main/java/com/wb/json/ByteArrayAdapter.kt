/*
 * Lets Moshi read and write byte arrays as Base64 strings, using NO_WRAP so no line breaks appear.
 */
package com.wb.json

import android.util.Base64
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ByteArrayAdapter {

    @FromJson
    fun fromJson(value: String): ByteArray = Base64.decode(value, Base64.NO_WRAP)

    @ToJson
    fun toJson(byteArray: ByteArray): String = Base64.encodeToString(byteArray, Base64.NO_WRAP)
}

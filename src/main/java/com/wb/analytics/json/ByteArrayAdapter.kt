/*
 * Moshi adapter mapping ByteArray to Base64 strings and back; NO_WRAP keeps the encoded output on
 * one line.
 */
package com.wb.analytics.json

import android.util.Base64
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class ByteArrayAdapter {
    @FromJson
    fun fromJson(value: String): ByteArray = Base64.decode(value, Base64.NO_WRAP)

    @ToJson
    fun toJson(byteArray: ByteArray): String = Base64.encodeToString(byteArray, Base64.NO_WRAP)
}

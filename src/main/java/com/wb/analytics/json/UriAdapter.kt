/*
 * Moshi adapter that writes an Android Uri as its string form and parses strings back with
 * Uri.parse.
 */
package com.wb.analytics.json

import android.net.Uri
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class UriAdapter {
    @FromJson
    fun fromJson(value: String): Uri = Uri.parse(value)

    @ToJson
    fun toJson(uri: Uri): String = uri.toString()
}

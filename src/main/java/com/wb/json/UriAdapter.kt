/*
 * Lets Moshi read and write android Uri values as plain strings.
 */
package com.wb.json

import android.net.Uri
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class UriAdapter {

    @FromJson
    fun fromJson(value: String): Uri = Uri.parse(value)

    @ToJson
    fun toJson(uri: Uri): String = uri.toString()
}

package com.wb.json

import android.net.Uri
import p7.FromJson
import p7.ToJson

class UriAdapter {

    @FromJson
    fun fromJson(value: String): Uri = Uri.parse(value)

    @ToJson
    fun toJson(uri: Uri): String = uri.toString()
}

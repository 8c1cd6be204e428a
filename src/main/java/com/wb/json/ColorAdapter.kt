/*
 * Moshi adapter that converts between color strings and packed color integers for values marked
 * with HexColor.
 */
package com.wb.json

import android.graphics.Color
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ColorAdapter {

    @HexColor
    @FromJson
    fun fromJson(rgb: String?): Int? =
        if (rgb.isNullOrEmpty()) null
        else if (rgb.startsWith("#")) Color.parseColor(rgb) else Color.parseColor("#$rgb")

    @ToJson
    fun toJson(@HexColor intColor: Int?): String? =
        intColor?.let {
            // The mask drops the alpha byte, so 0x80FF0000 is written as "#FF0000" and any parsed
            // alpha is lost.
            String.format("#%06X", 0xFFFFFF and it)
        }
}

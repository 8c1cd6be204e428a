/*
 * Moshi adapter for @HexColor Int? fields; null or empty strings read as null.
 */
package com.wb.analytics.json

import android.graphics.Color
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Converts between integer colors and their hex values
 */
internal class ColorAdapter {
    @FromJson
    @HexColor
    fun fromJson(rgb: String?): Int? {
        if (rgb.isNullOrEmpty()) return null
        // A missing # is prefixed because parseColor requires it.
        val hex = if (rgb.startsWith("#")) rgb else "#$rgb"
        return Color.parseColor(hex)
    }

    @ToJson
    fun toJson(@HexColor intColor: Int?): String? {
        // Alpha bits are masked off, so 0xFF112233 writes as "#112233".
        return if (intColor == null) null else String.format("#%06X", 0xFFFFFF and intColor)
    }
}

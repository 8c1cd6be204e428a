/*
 * Wraps a Moshi instance that reads and writes Date as RFC 3339 strings. fromJson returns null for
 * null input or an IOException such as malformed JSON, logging a warning; a JsonDataException from
 * a type mismatch propagates.
 */
package com.wb.analytics.json

import android.util.Log
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.io.IOException
import java.util.Date

internal class JSON {
    internal var moshi = createMoshi()

    companion object {
        fun createMoshi(): Moshi {
            // nullSafe maps a JSON null to a null Date instead of throwing.
            return Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).build()
        }
    }

    fun <T : Any> fromJson(clazz: Class<T>, json: String?): T? {
        if (json == null) return null

        return try {
            moshi.adapter<T>(clazz).fromJson(json)
        } catch (e: IOException) {
            Log.w("BRAINIAC_ANALYTICS", "Failed to parse json with: class `$clazz`, json `$json`", e)
            null
        }
    }

    fun <T> toJson(clazz: Class<T>, item: T): String = moshi.adapter<T>(clazz).toJson(item)
}

package com.bitmovin.player.json

import com.google.gson.JsonObject

/** The int under [key], or -1 (unset) where the key is absent or null. */
internal fun readIntOrDefault(jsonObject: JsonObject, key: String): Int {
    val element = jsonObject.get(key)
    return if (element == null || element.isJsonNull) -1 else element.asInt
}

/** Writes [value] under [key] unless it is unset (negative), so that [readIntOrDefault] reads it back. */
internal fun writeInt(jsonObject: JsonObject, key: String, value: Int) {
    if (value >= 0) jsonObject.addProperty(key, value)
}

/*
 * Maps a Thumbnail to a flat JSON object and back. The keys "w" and "h" hold width and height. The
 * four integer fields go through readIntOrDefault and writeInt, while the other fields are read
 * and written directly.
 */
package com.bitmovin.player.json

import android.net.Uri
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class ThumbnailAdapter : JsonSerializer<Thumbnail>, JsonDeserializer<Thumbnail> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Thumbnail {
        val thumbnailJsonObject = json.asJsonObject

        // JsonObject.get returns null for a missing key, so a missing start, end, url or text ends
        // in an exception here rather than a default.
        val start = thumbnailJsonObject.get("start").asDouble
        val end = thumbnailJsonObject.get("end").asDouble
        val x = readIntOrDefault(thumbnailJsonObject, "x")
        val y = readIntOrDefault(thumbnailJsonObject, "y")
        val width = readIntOrDefault(thumbnailJsonObject, "w")
        val height = readIntOrDefault(thumbnailJsonObject, "h")
        // The Uri is rebuilt from the same string that serialize writes with uri.toString(), so a
        // Thumbnail survives a round trip.
        val url = Uri.parse(thumbnailJsonObject.get("url").asString)
        val text = thumbnailJsonObject.get("text").asString

        return Thumbnail(start, end, x, y, width, height, url, text)
    }

    /**
     * Property order doesn't matter to deserialize, which looks each key up by name.
     */
    override fun serialize(src: Thumbnail, typeOfSrc: Type, context: JsonSerializationContext): JsonObject {
        return JsonObject().apply {
            addProperty("start", src.start)
            addProperty("end", src.end)
            addProperty("url", src.uri.toString())
            addProperty("text", src.text)
            writeInt(this, "x", src.x)
            writeInt(this, "y", src.y)
            writeInt(this, "w", src.width)
            writeInt(this, "h", src.height)
        }
    }
}

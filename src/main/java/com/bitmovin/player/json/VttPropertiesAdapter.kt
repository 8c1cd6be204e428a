/*
 * Serializes VttProperties to JSON only, since no deserializer is provided. The work happens in a
 * two-argument serialize call.
 */
package com.bitmovin.player.json

import com.bitmovin.player.media.subtitle.vtt.VttProperties
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class VttPropertiesAdapter : JsonSerializer<VttProperties> {
    override fun serialize(
        src: VttProperties,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement {
        // Kotlin picks the two-argument serialize here, not this override, so the call does not
        // recurse.
        return serialize(context, src)
    }
}

/*
 * Turns a WarningCode into a bare JSON number and back, in the same way ErrorCodeAdapter does for
 * error codes.
 */
package com.bitmovin.player.json

import com.bitmovin.player.api.deficiency.WarningCode
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class WarningCodeAdapter : JsonSerializer<WarningCode>, JsonDeserializer<WarningCode> {

    override fun serialize(src: WarningCode, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // Only the numeric value is stored, so the original code must be recoverable from that
        // integer through fromValue.
        return JsonPrimitive(src.value)
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): WarningCode {
        // asInt fails for non-numeric JSON before any lookup happens.
        return WarningCode.fromValue(json.asInt)
    }
}

/*
 * Turns an ErrorCode into a bare JSON number and back. Gson calls serialize and deserialize once
 * this adapter is registered for the type.
 */
package com.bitmovin.player.json

import com.bitmovin.player.api.deficiency.ErrorCode
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class ErrorCodeAdapter : JsonSerializer<ErrorCode>, JsonDeserializer<ErrorCode> {

    override fun serialize(src: ErrorCode, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // Only the numeric value is written, so deserialize has to rebuild the enum-like code from
        // that number alone.
        return JsonPrimitive(src.value)
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ErrorCode {
        // asInt fails inside Gson for non-numeric input before fromValue runs.
        return ErrorCode.fromValue(json.asInt)
    }
}

package com.bitmovin.player.json.compatibility

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

/** The member [memberName], which must be present. */
internal fun JsonObject.getOrThrow(memberName: String): JsonElement =
    get(memberName) ?: throw JsonParseException("Missing member $memberName")

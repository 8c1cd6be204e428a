/*
 * Rebuilds an OfflineContent from a JSON object with single-letter keys. It reads the content id,
 * the root folder and a nested source config, then passes all three to OfflineContent.create. Only
 * reading is supported.
 */
package com.bitmovin.player.json.compatibility

import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.offline.OfflineContent
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class V2OfflineContentAdapter(
    private val sourceConfigDeserializer: JsonDeserializer<SourceConfig>,
) : JsonDeserializer<OfflineContent> {

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): OfflineContent {
        val offlineContentJson = json.asJsonObject

        val contentId = offlineContentJson.getOrThrow("c").asString
        val rootFolder = offlineContentJson.getOrThrow("b").asString
        // Parsing of the nested object is handed to the injected deserializer. It gets the same
        // context, so types nested inside it still use Gson's registered adapters.
        val sourceConfig = sourceConfigDeserializer.deserialize(
            offlineContentJson.getOrThrow("a"),
            SourceConfig::class.java,
            context,
        )

        return OfflineContent.create(contentId, rootFolder, sourceConfig)
    }
}

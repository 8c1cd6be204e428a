/*
 * Serializes OfflineContent through V2OfflineContentSurrogate. The surrogate's descriptor is
 * reused, so the written form is exactly the surrogate's, and values are copied across in both
 * directions.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.offline.OfflineContent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object OfflineContentSerializer : KSerializer<OfflineContent> {
    override val descriptor: SerialDescriptor = V2OfflineContentSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): OfflineContent {
        val offlineContent = decoder.decodeSerializableValue(V2OfflineContentSurrogate.serializer())
        return OfflineContent.create(offlineContent.rootFolder, offlineContent.contentID, offlineContent.sourceConfig)
    }

    override fun serialize(encoder: Encoder, value: OfflineContent) {
        // Arguments are positional, in the surrogate constructor's order: source configuration,
        // root folder, then content ID.
        encoder.encodeSerializableValue(
            V2OfflineContentSurrogate.serializer(),
            V2OfflineContentSurrogate(value.sourceConfig, value.rootFolder, value.contentID),
        )
    }
}

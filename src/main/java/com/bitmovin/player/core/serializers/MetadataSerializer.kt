/*
 * Encodes a Metadata object by copying its entries, indexed from 0 below length(), and its start
 * time into a MetadataSurrogate and writing that. Decoding is not supported.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.Metadata
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object MetadataSerializer : KSerializer<Metadata> {

    override val descriptor: SerialDescriptor = MetadataSurrogate.serializer().descriptor
    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing Metadata not implemented")
    }

    override fun serialize(encoder: Encoder, value: Metadata) {
        // Assumes every index below length() holds an entry; a null entry makes the assertion
        // throw.
        val surrogate = MetadataSurrogate(
            entries = List(value.length()) { value.get(it)!! },
            startTime = value.startTime,
        )
        encoder.encodeSerializableValue(MetadataSurrogate.serializer(), surrogate)
    }
}

/*
 * Serializes DateRangeMetadata by copying its fields into a DateRangeMetadataSurrogate and letting
 * that class's generated serializer write them. Deserializing always throws.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DateRangeMetadataSerializer : KSerializer<DateRangeMetadata> {
    /**
     * The descriptor is borrowed from the surrogate so that the declared schema matches exactly
     * what serialize writes.
     */
    override val descriptor: SerialDescriptor = DateRangeMetadataSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing DateRangeMetadata not implemented")
    }

    override fun serialize(encoder: Encoder, value: DateRangeMetadata) {
        // Each field is copied one to one, so a field added to DateRangeMetadata stays out of the
        // output until it is also added here and to the surrogate.
        val surrogate = DateRangeMetadataSurrogate(
            id = value.id,
            classLabel = value.classLabel,
            startDate = value.startDate,
            duration = value.duration,
            plannedDuration = value.plannedDuration,
            endOnNext = value.endOnNext,
            clientAttributes = value.clientAttributes,
            type = value.type
        )

        encoder.encodeSerializableValue(DateRangeMetadataSurrogate.serializer(), surrogate)
    }
}

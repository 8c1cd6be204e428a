/*
 * Encodes a ScheduleSurrogate as an object whose keys are the positions "0", "1" and so on, one
 * for each schedule entry, each written with AdItemSerializer. Because the number of entries
 * varies from value to value, serialize builds a fresh descriptor for each value rather than using
 * the shared one, and encodes against that local descriptor.
 */
package com.bitmovin.player.core.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

internal object ScheduleSurrogateSerializer : KSerializer<ScheduleSurrogate> {
    /**
     * This shared descriptor declares no elements; serialize builds its own per-value descriptor
     * and shadows this one.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ScheduleSurrogateDescriptor") {}

    override fun serialize(encoder: Encoder, value: ScheduleSurrogate) {
        // One element per ad item, named after its position in the schedule
        val descriptor = buildClassSerialDescriptor("ScheduleSurrogateDescriptor") {
            value.schedule.forEachIndexed { index, _ -> element(index.toString(), AdItemSerializer.descriptor) }
        }
        // Element indices must match the descriptor's declaration order. A two-item schedule
        // yields elements "0" and "1" at indices 0 and 1, and an empty schedule yields an empty
        // structure.
        encoder.encodeStructure(descriptor) {
            value.schedule.forEachIndexed { index, item ->
                encodeSerializableElement(descriptor, index, AdItemSerializer, item)
            }
        }
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing ScheduleSurrogate not implemented")
    }
}

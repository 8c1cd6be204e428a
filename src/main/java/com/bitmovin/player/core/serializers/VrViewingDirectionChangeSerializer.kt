/*
 * Maps PlayerEvent.VrViewingDirectionChange, an event with no properties, to an empty structure
 * and back. The descriptor declares zero elements, so serializing opens and closes a structure
 * without writing anything, and deserializing only checks that the input holds no elements before
 * returning a new instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object VrViewingDirectionChangeSerializer : KSerializer<PlayerEvent.VrViewingDirectionChange> {

    /**
     * Zero elements means there are no required fields, so deserialize needs no missing-field
     * check.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.VrViewingDirectionChange", null, 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.VrViewingDirectionChange {
        val composite = decoder.beginStructure(descriptor)
        // The event has no fields, so any element index other than DECODE_DONE is unknown
        if (!composite.decodeSequentially()) {
            // A single lookup suffices because the first index returned decides the outcome:
            // DECODE_DONE ends decoding, anything else throws.
            val index = composite.decodeElementIndex(descriptor)
            if (index != CompositeDecoder.DECODE_DONE) {
                throw SerializationException("An unknown field for index $index")
            }
        }
        composite.endStructure(descriptor)
        // Every call returns a new instance, since the input carries no state to restore.
        return PlayerEvent.VrViewingDirectionChange()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.VrViewingDirectionChange) {
        // In JSON this yields an empty object, which deserialize turns back into a new event.
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }
}

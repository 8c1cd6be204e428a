/*
 * Serializes an EventMessage by copying its fields into an EventMessageSurrogate and delegating
 * the writing to that class's generated serializer. Deserializing is not supported and always
 * throws.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.emsg.EventMessage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object EventMessageSerializer : KSerializer<EventMessage> {
    /**
     * The descriptor comes from the surrogate so the schema it declares matches the encoded form.
     */
    override val descriptor: SerialDescriptor = EventMessageSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing EventMessage not implemented")
    }

    override fun serialize(encoder: Encoder, value: EventMessage) {
        // The mapping is field by field, so any new field also has to be added here.
        val surrogate = EventMessageSurrogate(
            schemeIdUri = value.schemeIdUri,
            value = value.value,
            durationMs = value.durationMs,
            id = value.id,
            messageData = value.messageData,
            type = value.type
        )

        encoder.encodeSerializableValue(EventMessageSurrogate.serializer(), surrogate)
    }
}

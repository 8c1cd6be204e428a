/*
 * Encodes a CommentFrame by copying its language, description, text, id and type into a
 * CommentFrameSurrogate and delegating to that surrogate's generated serializer.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.CommentFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes [CommentFrame] objects by using a surrogate.
 * Deserialization currently isn't implemented.
 */
internal object CommentFrameSerializer : KSerializer<CommentFrame> {

    /**
     * The surrogate's descriptor is reused so that the declared schema matches exactly what
     * serialize writes.
     */
    override val descriptor: SerialDescriptor = CommentFrameSurrogate.serializer().descriptor

    /**
     * The return type Nothing is allowed because it is a subtype of CommentFrame.
     * NotImplementedError is an Error, not a SerializationException, so handlers that catch only
     * serialization failures will not intercept it.
     */
    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing CommentFrame not implemented")
    }

    override fun serialize(encoder: Encoder, value: CommentFrame) {
        val surrogateValue = CommentFrameSurrogate(
            language = value.language,
            description = value.description,
            text = value.text,
            id = value.id,
            type = value.type
        )
        encoder.encodeSerializableValue(CommentFrameSurrogate.serializer(), surrogateValue)
    }
}

/*
 * Serializes BinaryFrame by copying its data, id and type into a BinaryFrameSurrogate and writing
 * that with the surrogate's generated serializer, whose descriptor it also reuses. Deserializing
 * always throws NotImplementedError.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.BinaryFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object BinaryFrameSerializer : KSerializer<BinaryFrame> {
    override val descriptor = BinaryFrameSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing of BinaryFrame not implemented")
    }

    override fun serialize(encoder: Encoder, value: BinaryFrame) {
        val surrogate = BinaryFrameSurrogate(
            data = value.data,
            id = value.id,
            type = value.type
        )
        encoder.encodeSerializableValue(BinaryFrameSurrogate.serializer(), surrogate)
    }
}

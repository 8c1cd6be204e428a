/*
 * Writes a VttPosition as a bare value: the position number as an Int for PositionValue, and the
 * string auto for anything else. Reading throws NotImplementedError.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.media.subtitle.vtt.VttPosition
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object VttPositionSerializer : KSerializer<VttPosition> {
    /**
     * The descriptor comes from VttPosition's own serializer even though the written value is a
     * primitive.
     */
    override val descriptor: SerialDescriptor = VttPosition.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing VttPosition not implemented")
    }

    override fun serialize(encoder: Encoder, value: VttPosition) {
        when (value) {
            is VttPosition.PositionValue -> encoder.encodeInt(value.number.toInt())
            else -> encoder.encodeString("auto")
        }
    }
}

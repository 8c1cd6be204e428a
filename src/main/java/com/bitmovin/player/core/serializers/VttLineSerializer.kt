package com.bitmovin.player.core.serializers

import com.bitmovin.player.media.subtitle.vtt.VttLine
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The output is a bare primitive whose type depends on the variant, so readers must accept either
 * a number or a string in this position.
 */
internal object VttLineSerializer : KSerializer<VttLine> {
    override val descriptor = VttLine.serializer().descriptor

    override fun serialize(encoder: Encoder, value: VttLine) {
        when (value) {
            // If VttLine is a line, encode value as a number
            is VttLine.LineValue -> encoder.encodeDouble(value.number.toDouble())
            // Otherwise VttLine is of type auto, encode value as a String
            else -> encoder.encodeString("auto")
        }
    }

    override fun deserialize(decoder: Decoder): VttLine {
        throw NotImplementedError("Deserializing VttLine not implemented")
    }
}

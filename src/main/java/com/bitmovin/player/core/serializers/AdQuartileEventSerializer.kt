/*
 * Hand-written kotlinx.serialization serializer that maps PlayerEvent.AdQuartile to a structure
 * with one required element, "quartile", written with AdQuartile's own serializer. Decoding
 * handles two kinds of format. One kind reads elements sequentially in descriptor order, and the
 * other returns element indices one at a time. A bitmask records whether the element arrived, and
 * a MissingFieldException is raised afterwards if it did not.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.serializer

internal object AdQuartileEventSerializer : KSerializer<PlayerEvent.AdQuartile> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.AdQuartile",
    ) {
        // Declared at index 0, which is the index every decode and encode call below passes.
        element<AdQuartile>("quartile")
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdQuartile {
        var quartile: AdQuartile? = null
        // Bit 0 is set once quartile has been decoded and is checked after the structure closes.
        var seen = 0
        decoder.decodeStructure(descriptor) {
            // A sequential format guarantees every element in descriptor order, so the index loop
            // is skipped and the field is counted as seen directly.
            if (decodeSequentially()) {
                quartile = decodeSerializableElement(descriptor, 0, serializer<AdQuartile>(), null)
                seen = 1
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            // The current value is passed as the old value, so a repeated key lets
                            // the decoder replace or merge the earlier result.
                            quartile = decodeSerializableElement(
                                descriptor, 0, serializer<AdQuartile>(), quartile
                            )
                            seen = 1
                        }
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
        }
        // The quartile element is required
        if ((seen and 1) != 1) {
            throw MissingFieldException(descriptor.getElementName(0), descriptor.serialName)
        }
        // The non-null assertion is backed by the seen check above, because the non-nullable
        // element decoder cannot yield null.
        return PlayerEvent.AdQuartile(quartile!!)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdQuartile) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, serializer<AdQuartile>(), value.quartile)
        }
    }
}

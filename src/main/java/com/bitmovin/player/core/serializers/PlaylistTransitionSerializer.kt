/*
 * Converts playlist transition events to and from a two-element structure holding the source being
 * left and the source being entered. Both elements are required. Deserialize records each element
 * it reads in a bit mask and throws when either is missing, before it builds the event with
 * non-null sources. The two elements use different serializers, so the encoded shape of from and
 * to can differ when a contextual Source serializer is registered.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object PlaylistTransitionSerializer : KSerializer<PlayerEvent.PlaylistTransition> {
    /**
     * from always goes through polymorphic dispatch over the registered Source subclasses, while
     * to first checks the serializers module for a contextual Source serializer.
     */
    private val fromSerializer = PolymorphicSerializer(Source::class)
    private val toSerializer = ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray())

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.PlaylistTransition") {
            element("from", fromSerializer.descriptor)
            element("to", toSerializer.descriptor)
        }

    override fun serialize(encoder: Encoder, value: PlayerEvent.PlaylistTransition) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, fromSerializer, value.from)
            encodeSerializableElement(descriptor, 1, toSerializer, value.to)
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.PlaylistTransition {
        var from: Source? = null
        var to: Source? = null
        // Bit 1 marks from and bit 2 marks to.
        var seenElements = 0
        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                from = decodeSerializableElement(descriptor, 0, fromSerializer, null)
                to = decodeSerializableElement(descriptor, 1, toSerializer, null)
                seenElements = 3
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            from = decodeSerializableElement(descriptor, 0, fromSerializer, from)
                            seenElements = seenElements or 1
                        }
                        1 -> {
                            to = decodeSerializableElement(descriptor, 1, toSerializer, to)
                            seenElements = seenElements or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // For example, input holding only from gives seenElements 1; 1 and 3 is 1, so the
        // missing-field error reports to. Passing this check is what lets the two !! below
        // succeed.
        if ((seenElements and 3) != 3) {
            throwMissingFieldException(seenElements, 3, descriptor)
        }
        return PlayerEvent.PlaylistTransition(from!!, to!!)
    }
}

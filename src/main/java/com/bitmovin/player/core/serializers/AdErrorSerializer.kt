/*
 * Converts PlayerEvent.AdError to and from any kotlinx.serialization format by hand, using
 * internal library APIs that the suppressed visibility checks make reachable. The descriptor fixes
 * four element indices shared by both directions: adItem 0, code 1, message 2, adConfig 3.
 * Decoding takes either sequential input or an index-driven loop, records each element read in a
 * bitmask, and rejects input that lacks any of the first three. AdItem and AdConfig serializers
 * are looked up at runtime in the format's SerializersModule.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AdErrorSerializer : KSerializer<PlayerEvent.AdError> {

    /**
     * No fallback is given, so a non-null adItem fails with a SerializationException unless the
     * SerializersModule registers a contextual serializer for AdItem.
     */
    private val adItemSerializer = ContextualSerializer(AdItem::class, null, emptyArray())

    // Falls back to polymorphic serialization when no contextual serializer is registered
    @Suppress("UNCHECKED_CAST")
    private val adConfigSerializer = ContextualSerializer(
        AdConfig::class,
        PolymorphicSerializer(AdConfig::class).nullable as KSerializer<AdConfig>,
        emptyArray(),
    )

    /**
     * Element order here defines the indices used below; adConfig is the only element flagged
     * optional, which is why the required mask 0b0111 leaves out bit 3.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdError", null, 4).apply {
            addElement("adItem", false)
            addElement("code", false)
            addElement("message", false)
            addElement("adConfig", true)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdError {
        val composite = decoder.beginStructure(descriptor)
        var adItem: AdItem? = null
        // Placeholder only: if no code element is read, bit 1 stays clear and the mask check
        // throws before this 0 can reach the event.
        var code: Int = 0
        var message: String? = null
        var adConfig: AdConfig? = null
        // Bit i is set once element i has been read. Example: input with adItem and message but no
        // code gives 0b0101, and 0b0101 and 0b0111 is not 0b0111, so decoding fails.
        var seen = 0
        // Formats that decode sequentially deliver every element in descriptor order, so all four
        // are read without index lookups and every bit counts as seen.
        if (composite.decodeSequentially()) {
            adItem = composite.decodeNullableSerializableElement(descriptor, 0, adItemSerializer, null)
            code = composite.decodeIntElement(descriptor, 1)
            message = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            adConfig = composite.decodeNullableSerializableElement(descriptor, 3, adConfigSerializer, null)
            seen = 0b1111
        } else {
            while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // The current value is passed as previousValue, so a repeated index is
                        // decoded again over it and the bit is simply set again.
                        adItem = composite.decodeNullableSerializableElement(descriptor, index, adItemSerializer, adItem)
                        seen = seen or 0b0001
                    }
                    1 -> {
                        code = composite.decodeIntElement(descriptor, index)
                        seen = seen or 0b0010
                    }
                    2 -> {
                        message = composite.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            String.serializer(),
                            message,
                        )
                        seen = seen or 0b0100
                    }
                    3 -> {
                        adConfig = composite.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            adConfigSerializer,
                            adConfig,
                        )
                        seen = seen or 0b1000
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        composite.endStructure(descriptor)
        // adItem, code and message are required, adConfig defaults to null
        if ((seen and 0b0111) != 0b0111) {
            throwMissingFieldException(seen, 0b0111, descriptor)
        }

        // Required means the key must be present; an explicit null for adItem or message passes
        // the mask check and reaches the constructor as is.
        return PlayerEvent.AdError(
            adItem,
            code,
            message,
            adConfig,
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdError) {
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(descriptor, 0, adItemSerializer, value.adItem)
            encodeIntElement(descriptor, 1, value.code)
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.message)

            // A null adConfig is omitted unless the format asks for defaults to be encoded;
            // decoding then leaves it null, so the round trip yields the same event.
            if (shouldEncodeElementDefault(descriptor, 3) || value.adConfig != null) {
                encodeNullableSerializableElement(descriptor, 3, adConfigSerializer, value.adConfig)
            }
        }
    }
}

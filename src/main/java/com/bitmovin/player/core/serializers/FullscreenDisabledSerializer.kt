/*
 * Encodes PlayerEvent.FullscreenDisabled as an empty structure. Decodes it by checking that the
 * structure holds no elements and then returning a new instance; nothing from the input is carried
 * into the result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Serializer for [PlayerEvent.FullscreenDisabled], which has no elements.
 */
object FullscreenDisabledSerializer : KSerializer<PlayerEvent.FullscreenDisabled> {
    /**
     * The descriptor is built with no elements, so any element index a format reports is unknown.
     */
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.FullscreenDisabled")

    override fun deserialize(decoder: Decoder): PlayerEvent.FullscreenDisabled {
        decoder.decodeStructure(descriptor) {
            // In sequential mode there is nothing to read. Otherwise one index is fetched, and
            // anything other than DECODE_DONE means the input carries an element, so decoding
            // fails.
            if (!decodeSequentially()) {
                val index = decodeElementIndex(descriptor)
                if (index != DECODE_DONE) {
                    throw UnknownFieldException(index)
                }
            }
        }
        return PlayerEvent.FullscreenDisabled()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.FullscreenDisabled) {
        // An empty block still opens and closes the structure, which in JSON gives {}.
        encoder.encodeStructure(descriptor) { }
    }
}

/*
 * Writes PlayerEvent.FullscreenEnabled as a structure with no elements. Reads it back by
 * confirming that no element follows, then creates a fresh instance that takes nothing from the
 * input.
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
 * Serializer for [PlayerEvent.FullscreenEnabled], which has no elements.
 */
object FullscreenEnabledSerializer : KSerializer<PlayerEvent.FullscreenEnabled> {
    /**
     * With no elements declared, every index a format might report counts as unknown.
     */
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.FullscreenEnabled")

    override fun deserialize(decoder: Decoder): PlayerEvent.FullscreenEnabled {
        decoder.decodeStructure(descriptor) {
            // Sequential mode has nothing to read. In the other mode a single index is fetched;
            // unless it is DECODE_DONE, the input holds an element and UnknownFieldException is
            // thrown.
            if (!decodeSequentially()) {
                val index = decodeElementIndex(descriptor)
                if (index != DECODE_DONE) {
                    throw UnknownFieldException(index)
                }
            }
        }
        return PlayerEvent.FullscreenEnabled()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.FullscreenEnabled) {
        // The empty block still begins and ends the structure, so an object with no fields is
        // written, for example {} in JSON.
        encoder.encodeStructure(descriptor) {}
    }
}

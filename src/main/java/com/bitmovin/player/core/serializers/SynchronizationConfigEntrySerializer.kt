/*
 * Serializes a live synchronization config entry as a two-element structure: a string source at
 * index 0 and a LiveSynchronizationMethod at index 1, the latter through the serializer resolved
 * by serializer<LiveSynchronizationMethod>(). Decoding gathers both into nullable locals while
 * tracking a bit mask, requires both, then calls the constructor; encoding writes them in the same
 * index order. The file-level suppression allows calling the library-internal
 * throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.live.LiveSynchronizationMethod
import com.bitmovin.player.api.live.SynchronizationConfigEntry
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.serializer

internal object SynchronizationConfigEntrySerializer : KSerializer<SynchronizationConfigEntry> {
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.live.SynchronizationConfigEntry") {
        element<String>("source")
        element<LiveSynchronizationMethod>("method")
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): SynchronizationConfigEntry = decoder.decodeStructure(descriptor) {
        var source: String? = null
        var method: LiveSynchronizationMethod? = null
        // Bit mask of the elements that have been decoded
        var seenFields = 0

        // When elements arrive in order, both are read directly and the mask is set to 3, meaning
        // bits 1 and 2 are both present.
        if (decodeSequentially()) {
            source = decodeStringElement(descriptor, 0)
            method = decodeSerializableElement(descriptor, 1, serializer<LiveSynchronizationMethod>())
            seenFields = 3
        } else {
            var shouldLoop = true
            while (shouldLoop) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> shouldLoop = false
                    0 -> {
                        source = decodeStringElement(descriptor, 0)
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        // The method decoded so far is passed as the previous value, so a repeated
                        // method key goes through the decoder's update path for that element.
                        method = decodeSerializableElement(descriptor, 1, serializer<LiveSynchronizationMethod>(), method)
                        seenFields = seenFields or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // If only source was read the mask is 1, and 1 and 3 is 1, not 3, so the error reports
        // method as missing.
        if ((seenFields and 3) != 3) {
            throwMissingFieldException(seenFields, 3, descriptor)
        }

        // After the mask check both locals have been assigned, so the elvis branches only make the
        // types non-nullable.
        SynchronizationConfigEntry(
            source ?: throw UninitializedPropertyAccessException("Synchronization Config Entry source hasn't been initialized"),
            method ?: throw UninitializedPropertyAccessException("Synchronization Config Entry method hasn't been initialized"),
        )
    }

    override fun serialize(encoder: Encoder, value: SynchronizationConfigEntry) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.source)
            encodeSerializableElement(descriptor, 1, serializer<LiveSynchronizationMethod>(), value.method)
        }
    }
}

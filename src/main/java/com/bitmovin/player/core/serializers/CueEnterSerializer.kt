/*
 * Encodes a cue-enter player event by copying its cue's start, end, text, HTML, image and VTT
 * properties into a CueEventSurrogate and writing that surrogate. Decoding is not supported.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object CueEnterSerializer : KSerializer<PlayerEvent.CueEnter> {

    /**
     * Reuses the surrogate's element layout under its own serial name, so the encoded shape is
     * exactly the surrogate's.
     */
    override val descriptor: SerialDescriptor =
        SerialDescriptor("PlayerEvent.CueEnter", CueEventSurrogate.serializer().descriptor)

    /**
     * Declared to return Nothing because it always throws.
     */
    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing PlayerEvent.CueEnter not implemented")
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CueEnter) {
        val surrogate = CueEventSurrogate(
            start = value.cue.start,
            end = value.cue.end,
            text = value.cue.text,
            html = value.cue.html,
            image = value.cue.image,
            vtt = value.cue.toVttProperties(),
        )
        // Delegates to the surrogate's generated serializer, which must match the descriptor
        // above.
        encoder.encodeSerializableValue(CueEventSurrogate.serializer(), surrogate)
    }
}

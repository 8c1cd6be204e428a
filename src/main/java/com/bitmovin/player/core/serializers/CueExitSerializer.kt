/*
 * Serializes a CueExit event by copying its cue's timing, text, HTML, image and VTT properties
 * into a CueEventSurrogate and encoding that surrogate. Decoding always throws.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object CueExitSerializer : KSerializer<PlayerEvent.CueExit> {

    /**
     * Reuses the surrogate's element layout under the CueExit serial name, so the descriptor
     * matches what serialize actually writes.
     */
    override val descriptor: SerialDescriptor =
        SerialDescriptor("PlayerEvent.CueExit", CueEventSurrogate.serializer().descriptor)

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing PlayerEvent.CueExit not implemented")
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CueExit) {
        encoder.encodeSerializableValue(
            CueEventSurrogate.serializer(),
            CueEventSurrogate(
                start = value.cue.start,
                end = value.cue.end,
                text = value.cue.text,
                html = value.cue.html,
                image = value.cue.image,
                vtt = value.cue.toVttProperties(),
            ),
        )
    }
}

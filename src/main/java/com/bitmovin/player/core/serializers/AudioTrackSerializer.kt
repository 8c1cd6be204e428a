/*
 * Writes AudioTrack by copying url, label, id, isDefault, language and roles into an
 * AudioTrackData, then encoding that with AudioTrackData's own serializer. The descriptor is
 * borrowed from the same serializer, so the declared shape matches what is written. Decoding is
 * not supported and throws NotImplementedError.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object AudioTrackSerializer : KSerializer<AudioTrack> {
    override val descriptor = AudioTrackData.serializer().descriptor

    /**
     * The return type Nothing marks that every call ends in an exception, so this serializer can
     * only write.
     */
    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing AudioTrack is not implemented")
    }

    override fun serialize(encoder: Encoder, value: AudioTrack) {
        val data = value.run {
            AudioTrackData(
                url = url,
                label = label,
                id = id,
                isDefault = isDefault,
                language = language,
                roles = roles
            )
        }
        // Delegating to the data class serializer means its element names and order decide the
        // output, not AudioTrack.
        encoder.encodeSerializableValue(AudioTrackData.serializer(), data)
    }
}

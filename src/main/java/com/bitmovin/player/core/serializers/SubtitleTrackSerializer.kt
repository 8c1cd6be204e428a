/*
 * Translates SubtitleTrack to and from SubtitleTrackSurrogate and leaves all format work to the
 * surrogate's serializer. Every field is copied one to one, apart from the renaming noted on the
 * object.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Converts through SubtitleTrackSurrogate, so the encoded shape is the surrogate's. Some field
 * names differ from SubtitleTrack: isDefault is stored as default and language as lang.
 */
internal object SubtitleTrackSerializer : KSerializer<SubtitleTrack> {
    /**
     * Reusing the surrogate's descriptor keeps the declared element names in step with what is
     * actually written and read.
     */
    override val descriptor = SubtitleTrackSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): SubtitleTrack {
        // The whole surrogate is decoded first, so a missing or malformed field fails here before
        // any SubtitleTrack is built.
        val surrogate = decoder.decodeSerializableValue(SubtitleTrackSurrogate.serializer())
        return SubtitleTrack(
            url = surrogate.url,
            mimeType = surrogate.mimeType,
            label = surrogate.label,
            id = surrogate.id,
            isDefault = surrogate.default,
            language = surrogate.lang,
            isForced = surrogate.isForced,
            roles = surrogate.roles,
        )
    }

    override fun serialize(encoder: Encoder, value: SubtitleTrack) {
        // Named arguments make the different argument order harmless.
        val surrogate = SubtitleTrackSurrogate(
            lang = value.language,
            mimeType = value.mimeType,
            isForced = value.isForced,
            url = value.url,
            label = value.label,
            id = value.id,
            default = value.isDefault,
            roles = value.roles,
        )
        encoder.encodeSerializableValue(SubtitleTrackSurrogate.serializer(), surrogate)
    }
}

/*
 * Maps a thumbnail onto a ThumbnailSurrogate for encoding and back again for decoding, copying the
 * same eight properties in each direction. The surrogate's generated serializer does the actual
 * reading and writing and also supplies the descriptor. A new thumbnail field therefore has to be
 * added to the surrogate and to both copies here.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ThumbnailSerializer : KSerializer<Thumbnail> {
    override val descriptor: SerialDescriptor = ThumbnailSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Thumbnail {
        val surrogate = decoder.decodeSerializableValue(ThumbnailSurrogate.serializer())

        // All eight values are taken from the surrogate unchanged.
        return Thumbnail(
            start = surrogate.start,
            end = surrogate.end,
            x = surrogate.x,
            y = surrogate.y,
            width = surrogate.width,
            height = surrogate.height,
            uri = surrogate.uri,
            text = surrogate.text,
        )
    }

    override fun serialize(encoder: Encoder, value: Thumbnail) {
        encoder.encodeSerializableValue(
            ThumbnailSurrogate.serializer(),
            ThumbnailSurrogate(
                start = value.start,
                end = value.end,
                x = value.x,
                y = value.y,
                width = value.width,
                height = value.height,
                uri = value.uri,
                text = value.text,
            ),
        )
    }
}

/*
 * Converts ThumbnailTrack to and from ThumbnailTrackSurrogate, so the format only ever sees the
 * surrogate's fields. Decoding needs a url and adds an id only when one is present.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ThumbnailTrackSerializer : KSerializer<ThumbnailTrack> {
    /**
     * Reuses the surrogate's descriptor because both methods encode and decode that surrogate.
     */
    override val descriptor: SerialDescriptor = ThumbnailTrackSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): ThumbnailTrack {
        // The second branch keeps ThumbnailTrack's own default id when the input has none.
        val thumbnailTrackSurrogate: ThumbnailTrackSurrogate = decoder.decodeSerializableValue(ThumbnailTrackSurrogate.serializer())
        val thumbnailId = thumbnailTrackSurrogate.id
        return if (thumbnailId == null) {
            // url!! throws when the decoded surrogate has a null url.
            ThumbnailTrack(url = thumbnailTrackSurrogate.url!!)
        } else {
            ThumbnailTrack(url = thumbnailTrackSurrogate.url!!, id = thumbnailId)
        }
    }

    override fun serialize(encoder: Encoder, value: ThumbnailTrack) {
        encoder.encodeSerializableValue(
            ThumbnailTrackSurrogate.serializer(),
            ThumbnailTrackSurrogate(url = value.url, id = value.id, default = value.isDefault)
        )
    }
}

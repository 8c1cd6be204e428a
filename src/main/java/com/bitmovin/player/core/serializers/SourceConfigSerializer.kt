/*
 * Converts a source configuration to and from a SourceConfigSurrogate, which is what the format
 * actually reads and writes. The descriptor comes from the surrogate, so both directions share its
 * schema. Decoding first builds the config from the url and type obtained through
 * getSourceAndType, then copies the remaining surrogate fields onto it. Encoding gathers the
 * config's properties into a new surrogate.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceOptions
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object SourceConfigSerializer : KSerializer<SourceConfig> {
    override val descriptor: SerialDescriptor = SourceConfigSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): SourceConfig {
        val surrogate = decoder.decodeSerializableValue(SourceConfigSurrogate.serializer())
        val (url, type) = getSourceAndType(surrogate)

        // The constructor needs url and type, so the other fields can only be set afterwards
        // inside apply.
        return SourceConfig(url, type).apply {
            title = surrogate.title
            description = surrogate.description
            posterSource = surrogate.poster
            // A missing persistent-poster flag becomes false.
            isPosterPersistent = surrogate.options.persistentPoster ?: false
            // Tracks are appended to the list the constructor created rather than replacing that
            // list.
            subtitleTracks.addAll(surrogate.subtitleTracks)
            thumbnailTrack = surrogate.thumbnailTrack
            drmConfig = surrogate.drm
            vrConfig = surrogate.vr
            videoCodecPriority = surrogate.videoCodecPriority
            audioCodecPriority = surrogate.audioCodecPriority
            // Only startOffset and startOffsetTimelineReference are carried over into the new
            // options object.
            options = SourceOptions(
                surrogate.options.startOffset,
                surrogate.options.startOffsetTimelineReference,
            )
            metadata = surrogate.metadata
        }
    }

    override fun serialize(encoder: Encoder, value: SourceConfig) {
        val surrogate = SourceConfigSurrogate(
            url = value.url,
            type = value.type,
            title = value.title,
            description = value.description,
            poster = value.posterSource,
            isPersistentPoster = value.isPosterPersistent,
            sourceOptions = value.options,
            subtitleTracks = value.subtitleTracks,
            thumbnailTrack = value.thumbnailTrack,
            drm = value.drmConfig,
            vr = value.vrConfig,
            videoCodecPriority = value.videoCodecPriority,
            audioCodecPriority = value.audioCodecPriority,
            metadata = value.metadata,
        )
        encoder.encodeSerializableValue(SourceConfigSurrogate.serializer(), surrogate)
    }
}

/*
 * Maps OfflineSourceConfig to an OfflineSourceConfigSurrogate and back, leaving the actual
 * encoding and decoding to the surrogate's serializer. Encoding copies each property across and
 * turns the two File properties into path strings. Decoding works in two stages: the constructor
 * receives url, type, drmId, the two files rebuilt from their paths and the offline restriction,
 * and the remaining properties are then assigned on the new object.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.source.SourceOptions
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.io.File

/**
 * Serializes [OfflineSourceConfig] through [OfflineSourceConfigSurrogate].
 */
object OfflineSourceConfigSerializer : KSerializer<OfflineSourceConfig> {
    /**
     * Reusing the surrogate's descriptor keeps the declared shape the same as what serialize
     * writes and deserialize reads.
     */
    override val descriptor: SerialDescriptor = OfflineSourceConfigSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: OfflineSourceConfig) {
        // File values go out as their path strings, which deserialize turns back into File
        // objects.
        encoder.encodeSerializableValue(
            serializer = OfflineSourceConfigSurrogate.serializer(),
            value = OfflineSourceConfigSurrogate(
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
                drmId = value.drmId,
                cacheDirectory = value.cacheDirectory.path,
                trackStateFile = value.trackStateFile.path,
                isRestrictToOffline = value.isRestrictToOffline,
            ),
        )
    }

    override fun deserialize(decoder: Decoder): OfflineSourceConfig {
        val offlineSourceConfigSurrogate = decoder.decodeSerializableValue(OfflineSourceConfigSurrogate.serializer())
        // url and type come from getSourceAndType applied to the decoded surrogate, not directly
        // from its fields.
        val (url, type) = offlineSourceConfigSurrogate.run { getSourceAndType(this) }

        // cacheDirectory and trackStateFile must be non-null in the decoded surrogate; a null path
        // makes the non-null assertion throw NullPointerException.
        return OfflineSourceConfig(
            url = url,
            type = type,
            drmId = offlineSourceConfigSurrogate.drmId,
            cacheDirectory = File(offlineSourceConfigSurrogate.cacheDirectory!!),
            trackStateFile = File(offlineSourceConfigSurrogate.trackStateFile!!),
            isRestrictToOffline = offlineSourceConfigSurrogate.isRestrictToOffline,
        ).apply {
            title = offlineSourceConfigSurrogate.title
            description = offlineSourceConfigSurrogate.description
            posterSource = offlineSourceConfigSurrogate.poster
            // The flag is taken from the surrogate's options and falls back to false when
            // persistentPoster is null there.
            isPosterPersistent = offlineSourceConfigSurrogate.options.persistentPoster ?: false
            // Tracks are appended to the list the new config already holds instead of replacing
            // that list.
            subtitleTracks.addAll(offlineSourceConfigSurrogate.subtitleTracks)
            thumbnailTrack = offlineSourceConfigSurrogate.thumbnailTrack
            drmConfig = offlineSourceConfigSurrogate.drm
            vrConfig = offlineSourceConfigSurrogate.vr
            videoCodecPriority = offlineSourceConfigSurrogate.videoCodecPriority
            audioCodecPriority = offlineSourceConfigSurrogate.audioCodecPriority
            // Only startOffset and startOffsetTimelineReference are carried into the new
            // SourceOptions.
            options = SourceOptions(
                offlineSourceConfigSurrogate.options.startOffset,
                offlineSourceConfigSurrogate.options.startOffsetTimelineReference,
            )
            metadata = offlineSourceConfigSurrogate.metadata
        }
    }
}

/*
 * Defines the serializable shape of a source configuration, with its fields passed on to
 * SourceConfigSurrogateBase. The url, type and sourceOptions fields are @Transient, so they are
 * never written and always take their defaults on decoding. Subtitle tracks, the thumbnail track
 * and the VR config use @Contextual serializers that must be registered in the serializers module
 * at runtime. DRM uses DrmConfigSerializer.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.vr.VrConfig

import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Title and thumbnailTrack have no defaults, so input without them fails to decode. Vr is left out
 * of the output whenever it equals VrConfig(), even if the format encodes defaults.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.bitmovin.player.json.serializers.SourceConfigSurrogate")
internal class SourceConfigSurrogate(
    @Transient private val url: String = "",
    @Transient private val type: SourceType = SourceType.Progressive,
    override val title: String?,
    override val description: String? = null,
    val poster: String? = null,
    private val isPersistentPoster: Boolean = false,
    @Transient private val sourceOptions: SourceOptions? = null,
    override val subtitleTracks: List<@Contextual SubtitleTrack> = listOf(),
    @Contextual override val thumbnailTrack: ThumbnailTrack?,
    @Serializable(with = DrmConfigSerializer::class) override val drm: DrmConfig? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @Contextual override val vr: VrConfig = VrConfig(),
    override val videoCodecPriority: List<String> = listOf(),
    override val audioCodecPriority: List<String> = listOf(),
    override val metadata: Map<String, String>? = null,
) : SourceConfigSurrogateBase(
    url,
    type,
    poster,
    isPersistentPoster,
    sourceOptions,
)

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
 * The source config surrogate of an OfflineSourceConfig: the fields of [SourceConfigSurrogate] and
 * the offline licence's [drmId], the paths of the [cacheDirectory] and [trackStateFile], and
 * [isRestrictToOffline].
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.bitmovin.player.json.serializers.OfflineSourceConfigSurrogate")
internal class OfflineSourceConfigSurrogate(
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
    val drmId: ByteArray? = null,
    val cacheDirectory: String?,
    val trackStateFile: String?,
    val isRestrictToOffline: Boolean = true,
) : SourceConfigSurrogateBase(
    url,
    type,
    poster,
    isPersistentPoster,
    sourceOptions,
)

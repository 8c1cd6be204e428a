/*
 * Forms the serializable base of source-configuration surrogates. Its constructor arguments are
 * transient and are read only by the init block. That block moves the URL into the one property
 * named after the source type and copies poster and start-offset settings into an options
 * container. The abstract properties and these derived properties make up the serialized form.
 * Because the derived ones never encode defaults, at most the URL field matching the type appears
 * among the four.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.vr.VrConfig

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.bitmovin.player.json.serializers.SourceConfigSurrogateBase")
internal sealed class SourceConfigSurrogateBase(
    @Transient private val url: String? = null,
    @Transient private val type: SourceType? = null,
    @Transient private val posterString: String? = null,
    @Transient private val isPersistentPoster: Boolean = false,
    @Transient private val sourceOptions: SourceOptions? = null,
) {
    /**
     * Declared abstract, so the concrete subclass supplies these values.
     */
    abstract val title: String?
    abstract val description: String?
    abstract val subtitleTracks: List<SubtitleTrack>
    abstract val thumbnailTrack: ThumbnailTrack?
    abstract val drm: DrmConfig?
    abstract val vr: VrConfig
    abstract val videoCodecPriority: List<String>
    abstract val audioCodecPriority: List<String>
    abstract val metadata: Map<String, String>?

    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var dash: String? = null
        /**
         * The private setter means only this class assigns the URL fields, which it does in init.
         */
        private set

    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var hls: String? = null
        private set

    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var smooth: String? = null
        private set

    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var progressive: String? = null
        private set

    /**
     * With NEVER, options is written only when it differs from a fresh SourceOptionsContainer,
     * even if the format asks for defaults.
     */
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var options = SourceOptionsContainer()
        private set

    /**
     * Must stay below the property declarations: initializers and init blocks run in textual
     * order, so the null and empty defaults are set first and then overwritten here.
     * persistentPoster is set only when a poster string is given; the poster string itself is not
     * stored.
     */
    init {
        // The URL goes into the field matching its source type
        when (type) {
            SourceType.Progressive -> progressive = url
            SourceType.Smooth -> smooth = url
            // Example: type Hls with a URL gives hls that URL, while dash, smooth and progressive
            // stay null and are omitted.
            SourceType.Hls -> hls = url
            SourceType.Dash -> dash = url
            else -> {
                // Other source types are not mapped to a URL field
            }
        }

        // Apply some of the fields directly to the container
        if (posterString != null) options.persistentPoster = isPersistentPoster
        // The start offset and its timeline reference are copied only when source options are
        // given; otherwise the container keeps its own values.
        if (sourceOptions != null) {
            options.startOffset = sourceOptions.startOffset
            options.startOffsetTimelineReference = sourceOptions.startOffsetTimelineReference
        }
    }
}

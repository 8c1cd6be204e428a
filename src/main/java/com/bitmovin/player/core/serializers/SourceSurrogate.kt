package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.source.SourceConfig
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Serializable surrogate holding a source's id and its [SourceConfig].
 */
@Serializable
internal data class SourceSurrogate(val id: String, val config: @Contextual SourceConfig)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdData
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable stand-in holding the properties of a linear ad.
 */
@Serializable
@SerialName("com.bitmovin.player.json.serializers.DefaultLinearAdSurrogate")
internal data class DefaultLinearAdSurrogate (
    private val width: Int,
    private val height: Int,
    private val isLinear: Boolean,
    private val id: String?,
    private val mediaFileUrl: String?,
    private val clickThroughUrl: String?,
    @Contextual private val data: AdData?,
    private val duration: Double,
    private val skippableAfter: Double?,
)

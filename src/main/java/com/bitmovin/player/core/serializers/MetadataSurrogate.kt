/*
 * Serializable holder for a list of Metadata.Entry values and a start time, under a fixed serial
 * name. Both properties have no default, so both must be present when decoding.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.Metadata
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.MetadataSurrogate")
internal data class MetadataSurrogate(
    private val entries: List<Metadata.Entry>,
    private val startTime: Double
)

/*
 * Holds optional source start settings for serialization. Every field defaults to null, and the
 * timeline reference is written as a string through TimelineReferencePointSerializer.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.source.TimelineReferencePoint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.SourceOptionsContainer")
internal data class SourceOptionsContainer(
    var persistentPoster: Boolean? = null,
    var startOffset: Double? = null,
    @Serializable(with = TimelineReferencePointSerializer::class)
    var startOffsetTimelineReference: TimelineReferencePoint? = null) {
}

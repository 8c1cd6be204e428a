/*
 * Maps a TimelineReferencePoint to and from the lowercase strings "start" and "end" under a
 * primitive string descriptor. SourceOptionsContainer uses it for its startOffsetTimelineReference
 * field.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.source.TimelineReferencePoint
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object TimelineReferencePointSerializer : KSerializer<TimelineReferencePoint> {
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("TimelineReferencePoint", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: TimelineReferencePoint) {
        // This when has no else branch, so it compiles only while Start and End cover every value.
        val thumbnailTrackValue = when(value) {
            TimelineReferencePoint.Start -> "start"
            TimelineReferencePoint.End -> "end"
        }
        encoder.encodeString(thumbnailTrackValue)
    }

    /**
     * Matching is case-sensitive, and any unrecognised string falls back to Start. For example,
     * "END" decodes to Start.
     */
    override fun deserialize(decoder: Decoder): TimelineReferencePoint = when (decoder.decodeString()) {
        "start" -> TimelineReferencePoint.Start
        "end" -> TimelineReferencePoint.End
        else -> TimelineReferencePoint.Start
    }
}

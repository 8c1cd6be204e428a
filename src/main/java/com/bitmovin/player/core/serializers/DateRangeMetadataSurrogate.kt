/*
 * Plain holder whose plugin-generated serializer writes date-range metadata under a fixed serial
 * name; its nullable fields have no defaults, so their keys are still required when decoding.
 */
package com.bitmovin.player.core.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.DateRangeMetadataSurrogate")
internal data class DateRangeMetadataSurrogate(
    val id: String,
    val classLabel: String?,
    val startDate: Double,
    val duration: Double?,
    val plannedDuration: Double?,
    val endOnNext: Boolean,
    val clientAttributes: Map<String, String>,
    val type: String
)

/*
 * Serializable wrapper around a list of AdItem, empty by default, handled by
 * ScheduleSurrogateSerializer.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdItem
import kotlinx.serialization.Serializable

@Serializable(with = ScheduleSurrogateSerializer::class)
internal data class ScheduleSurrogate(val schedule: List<AdItem> = listOf())

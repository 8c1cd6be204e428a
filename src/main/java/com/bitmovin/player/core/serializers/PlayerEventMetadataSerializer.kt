@file:UseContextualSerialization(Metadata::class)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.metadata.Metadata
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializer
import kotlinx.serialization.UseContextualSerialization

/**
 * Generated serializer for the external [PlayerEvent.Metadata] class.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = PlayerEvent.Metadata::class)
internal object PlayerEventMetadataSerializer

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializer

/**
 * Generated serializer for the external [PlayerEvent.StallEnded] class.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = PlayerEvent.StallEnded::class)
internal object StallEndedSerializer

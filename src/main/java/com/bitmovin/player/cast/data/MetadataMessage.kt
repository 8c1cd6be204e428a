package com.bitmovin.player.cast.data

/**
 * The metadata message payload.
 * @property type The type of the metadata.
 * @property data The data payload of the metadata.
 */
internal data class MetadataMessage(
    val type: Any,
    val data: Map<String, Any?>
)

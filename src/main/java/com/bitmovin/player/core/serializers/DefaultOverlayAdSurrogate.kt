/*
 * Holds an overlay ad's size, linearity, id, media and click-through URLs and ad data in
 * serializable form; the serializer for data is looked up contextually at runtime.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdData
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.DefaultOverlayAdSurrogate")
internal data class DefaultOverlayAdSurrogate(
    val width: Int,
    val height: Int,
    val isLinear: Boolean,
    val id: String?,
    val mediaFileUrl: String?,
    val clickThroughUrl: String?,
    @Contextual val data: AdData?,
)

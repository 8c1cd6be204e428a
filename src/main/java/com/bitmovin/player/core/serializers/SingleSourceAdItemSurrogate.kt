package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdSourceType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The encoded shape of an AdItem with one source: its client, its offset and its tag URL. */
@Serializable
@SerialName("com.bitmovin.player.json.serializers.SingleSourceAdItemSurrogate")
internal data class SingleSourceAdItemSurrogate(val client: AdSourceType, val offset: String, val tag: String)

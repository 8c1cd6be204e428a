/*
 * Serializable holder pairing an AdSourceType client and an offset string with a list of
 * AdItemPropertyUrl tags.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdSourceType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.MultiSourceAdItemSurrogate")
internal data class MultiSourceAdItemSurrogate(val client: AdSourceType, val offset: String, val tag: List<AdItemPropertyUrl>)

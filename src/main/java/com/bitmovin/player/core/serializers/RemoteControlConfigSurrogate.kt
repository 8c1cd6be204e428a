/*
 * Serializable holder for an optional receiver stylesheet URL under a fixed serial name. A missing
 * field decodes to null, and null is omitted even when the format encodes defaults.
 */
package com.bitmovin.player.core.serializers

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.bitmovin.player.json.serializers.RemoteControlConfigSurrogate")
internal data class RemoteControlConfigSurrogate(
    // Only written when set
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val receiverStylesheetUrl: String? = null
)

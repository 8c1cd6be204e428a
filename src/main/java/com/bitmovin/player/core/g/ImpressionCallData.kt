/*
 * Serializable record of one impression call; `utcTimestamp` is written under the key `timestamp`,
 * and `isStoredImpression` is never serialized, so a decoded copy always reads false.
 */
package com.bitmovin.player.core.g

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("com.bitmovin.player.core.impression.ImpressionCallData")
internal class ImpressionCallData (
    val version: String = "3.54.0",
    val domain: String,
    val key: String,
    @SerialName("timestamp")
    val utcTimestamp: Long? = null,
    val platform: String,
    private val type: String,
    @Transient val isStoredImpression: Boolean = false,
)

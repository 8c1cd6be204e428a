/*
 * Declares a nullable name/value header pair, serialized under a fixed serial name and private, so
 * only code in this file can use it.
 */
package com.bitmovin.player.core.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.HttpHeader")
private data class HttpHeader(val name: String?, val value: String?)

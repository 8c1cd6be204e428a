/*
 * Callback that receives one message string and can be written as a lambda.
 */
package com.bitmovin.player.core.errors

internal fun interface MessageListener {
    fun handleMessage(message: String)
}

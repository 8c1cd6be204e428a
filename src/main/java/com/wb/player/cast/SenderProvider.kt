/*
 * Exposes a sender app name and an optional receiver id, read by CastOptionsProvider from its
 * context.
 */
package com.wb.player.cast

interface SenderProvider {
    val senderAppName: String
    val senderId: String?
}

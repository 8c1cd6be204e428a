/*
 * Throws if the source is already attached to a player.
 */
package com.bitmovin.player.core.playback

internal fun requireDetached(source: InternalSource) {
    check(!source.isAttachedToPlayer) { "The source is already attached to a player" }
}

package com.bitmovin.player.core.playback

/**
 * Finds the player's sources by their id, as the media items of the player's timeline name them.
 */
internal interface SourceProvider {
    /** Null when no source of the player has this id. */
    fun findSource(sourceId: String): InternalSource?
}

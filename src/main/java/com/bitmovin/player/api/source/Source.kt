package com.bitmovin.player.api.source

import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.thumbnail.Thumbnail

/** A loaded or loadable stream of the player, made from its [config]. */
interface Source : EventEmitter<SourceEvent> {
    val config: SourceConfig
    /** Whether this source is the one now playing. */
    val isActive: Boolean
    val isAttachedToPlayer: Boolean
    val loadingState: LoadingState
    /** Duration in seconds, or -1 while unknown. */
    val duration: Double

    /** The thumbnail of the config's thumbnail track for [time] (seconds), or null while none is known. */
    fun getThumbnail(time: Double): Thumbnail?
}

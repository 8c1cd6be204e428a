package com.bitmovin.player.core.playback

import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.errors.SourceEventSink
import com.bitmovin.player.core.events.EventEmitter4

/**
 * A [Source] as the player's parts see it: its [id] in the store and its own event bus.
 */
internal interface InternalSource : Source {
    val id: String
    val eventEmitter: EventEmitter4
    /** Where the source's errors and warnings go (PlaybackErrorHandler routes a failing source's errors here). */
    val eventSink: SourceEventSink
    val isLive: Boolean

    /** Gives the source its session when it joins a player's playback session. */
    fun attach(session: SourceSession)

    /** Frees what the source holds once it has left the player. */
    fun release()
}

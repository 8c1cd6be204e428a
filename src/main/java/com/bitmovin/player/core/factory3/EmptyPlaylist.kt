/*
 * Every add, remove and seek call is dropped and reported through warnNoActiveSession with the
 * operation's name, so callers get a warning instead of an exception.
 */
package com.bitmovin.player.core.factory3

import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.errors.warnNoActiveSession
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.playback.InternalSource

/**
 * A playlist without sources that only emits a warning for every requested operation.
 */
internal class EmptyPlaylist(
    private val eventEmitter: EventEmitter,
) : Playlist {

    /**
     * A new empty list is returned on each read, so index-based callers always see size 0.
     */
    override val sources: List<InternalSource> get() = emptyList()

    override fun add(source: Source) {
        eventEmitter.warnNoActiveSession("add")
    }

    override fun add(source: Source, index: Int) {
        eventEmitter.warnNoActiveSession("add")
    }

    override fun remove(index: Int) {
        eventEmitter.warnNoActiveSession("remove")
    }

    override fun remove(source: Source) {
        eventEmitter.warnNoActiveSession("remove")
    }

    override fun seek(source: Source, time: Double) {
        eventEmitter.warnNoActiveSession("seek")
    }
}

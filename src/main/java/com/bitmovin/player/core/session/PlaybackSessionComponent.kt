package com.bitmovin.player.core.session

import com.bitmovin.player.core.events.EventEmitter4
import com.bitmovin.player.core.playback.SourceSession
import com.bitmovin.player.core.store.PlayerStore2
import com.bitmovin.player.core.store.SourceState
import com.bitmovin.player.core.store.SourceStore

/**
 * A playback session: the store its sources share, and the factory of each source's session.
 */
internal class PlaybackSessionComponent(private val store: PlayerStore2) {
    val sessionFactory = SourceSessionFactory()

    inner class SourceSessionFactory {
        fun create(sourceId: String, eventEmitter: EventEmitter4) = SourceSessionBuilder(sourceId, eventEmitter)
    }

    inner class SourceSessionBuilder(private val sourceId: String, private val eventEmitter: EventEmitter4) {
        /** Registers a new [SourceState] for the source in the store. */
        fun build() = SourceSession(SourceStore(store, SourceState(sourceId)), eventEmitter)
    }
}

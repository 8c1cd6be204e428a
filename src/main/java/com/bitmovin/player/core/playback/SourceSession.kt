package com.bitmovin.player.core.playback

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.events.EventEmitter4
import com.bitmovin.player.core.store.SourceStore2

/**
 * What a source holds while it is in a playback session: the session's store with the source's
 * own state registered, and the source's event bus.
 */
internal class SourceSession(
    val store: SourceStore2,
    val eventEmitter: EventEmitter4,
) : Disposable {
    /** The source's state leaves the store with the source (SourceRegistry.removeSource). */
    override fun dispose() = Unit
}

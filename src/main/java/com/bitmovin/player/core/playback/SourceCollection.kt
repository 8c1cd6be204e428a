package com.bitmovin.player.core.playback

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.session.PlaybackSessionComponent

/**
 * The sources of a playback session in playlist order; each one added is attached to its own
 * [SourceSession] until it is removed.
 */
internal interface SourceCollection : Disposable {
    fun initialize(playbackSessionComponent: PlaybackSessionComponent)
    fun getSources(): List<InternalSource>
    fun addSource(source: InternalSource, index: Int)
    fun removeSource(source: InternalSource)
}

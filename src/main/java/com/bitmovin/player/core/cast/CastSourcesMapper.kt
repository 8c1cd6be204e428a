package com.bitmovin.player.core.cast

import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.playback.InternalSource

/**
 * Handles the mapping of [InternalSource]s Ids to Cast Items loaded into Chromecast receivers.
 */
internal interface CastSourcesMapper {
    /**
     * Maps the mediaQueueItem id to the [InternalSource] that was stored locally.
     */
    fun getSource(castItemId: Int): InternalSource?

    /**
     * Maps the [InternalSource] to the mediaQueueItem id that it was loaded with.
     */
    fun getCastItemId(source: Source): Int?

    fun addDestroyListener(listener: () -> Unit)

    fun isConnected(): Boolean

    fun destroy()
}

package com.bitmovin.player.core.factory

import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.core.playback.InternalSource

/** The sources of a [PlaylistConfig] as the player's parts see them. */
internal object PlaylistSources {
    fun create(playlistConfig: PlaylistConfig): List<InternalSource> = playlistConfig.sources.map { it as InternalSource }
}

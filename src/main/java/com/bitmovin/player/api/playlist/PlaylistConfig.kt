package com.bitmovin.player.api.playlist

import com.bitmovin.player.api.source.Source

/** What happens when the last source of a playlist ends and play is called again. */
enum class ReplayMode { FirstSource, LastSource }

/** The sources the player plays one after another. */
data class PlaylistConfig(val sources: List<Source>)

package com.bitmovin.player.api.media

/** Which tracks the player leaves out by how well the device plays them: none, those it can't play (Loose), or any not fully supported (Strict). */
enum class MediaFilter { None, Loose, Strict }

/*
 * Gives each distinct track group a sequential id ("0", "1", …) the first time it is seen, and
 * later maps ids back to groups.
 */
package com.bitmovin.player.core.audio

import androidx.media3.common.TrackGroup

internal class DefaultTrackGroupResolver(): TrackGroupResolver {
    private var nextId = 0
    private val newId: () -> String = { nextId++.toString() }

    private val idsByTrackGroup = mutableMapOf<TrackGroup, String>()

    override fun idForTrackGroup(trackGroup: TrackGroup): String =
        idsByTrackGroup.getOrPut(trackGroup, newId)

    override fun trackGroupForId(trackId: String): TrackGroup? =
        idsByTrackGroup.entries.firstOrNull { it.value == trackId }?.key
}

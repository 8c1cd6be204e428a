/*
 * Points at one format by its track group and its index within that group.
 */
package com.bitmovin.player.core.track

import androidx.media3.common.TrackGroup

internal data class TrackIdentifier(val trackGroup: TrackGroup, val trackIndex: Int)

/*
 * Keeps parsed thumbnail tracks in memory and answers lookups by picking the track that suits the
 * given display resolution.
 */
package com.bitmovin.player.core.thumbnail2

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.util.DisplayResolution

internal class TimelineThumbnailStore : ThumbnailTimelineStore {
    private var tracks: List<ThumbnailTrackData> = emptyList()

    override fun setTracks(tracks: List<ThumbnailTrackData>) {
        // Appends rather than replaces, so callers clear first to swap the whole set.
        this.tracks = this.tracks + tracks
    }

    override fun clear() {
        tracks = emptyList()
    }

    override fun getThumbnail(time: Double, resolution: DisplayResolution): Thumbnail? {
        val track = getTrackForResolution(tracks, resolution)
        return track.getThumbnailAt(time)
    }
}

package com.bitmovin.player.core.thumbnail2

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.util.DisplayResolution

/** Holds the thumbnail tracks of a source and gives the thumbnail at a time. */
internal interface ThumbnailTimelineStore {
    fun setTracks(tracks: List<ThumbnailTrackData>)

    fun clear()

    fun getThumbnail(time: Double, resolution: DisplayResolution): Thumbnail?
}

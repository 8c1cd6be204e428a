package com.bitmovin.player.core.thumbnail2

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.util.DisplayResolution

/** The thumbnails of one track, in the order of their time ranges. */
internal data class ThumbnailTrackData(val thumbnails: List<Thumbnail>) {
    /** The width of the track's images, -1 where the whole image is each thumbnail. */
    val width: Int get() = thumbnails.firstOrNull()?.width ?: -1
}

/** The thumbnail whose time range holds [time]; none where no track was chosen. */
internal fun ThumbnailTrackData?.getThumbnailAt(time: Double): Thumbnail? =
    this?.thumbnails?.firstOrNull { time >= it.start && time < it.end }

/**
 * The widest track whose thumbnails fit the display's width, or else the narrowest; none without
 * tracks.
 */
internal fun getTrackForResolution(tracks: List<ThumbnailTrackData>, resolution: DisplayResolution): ThumbnailTrackData? =
    tracks.filter { it.width <= resolution.width }.maxByOrNull { it.width } ?: tracks.minByOrNull { it.width }

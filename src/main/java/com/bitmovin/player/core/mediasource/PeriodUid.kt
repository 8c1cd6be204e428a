package com.bitmovin.player.core.mediasource

/**
 * The uid of a period in ExoPlayer's timeline: the one its source's own media source gives it, or the
 * one the playlist (the concatenating source) gives it.
 */
internal sealed class PeriodUid {
    abstract val uid: Any

    data class Source(override val uid: Any) : PeriodUid()
    data class Playlist(override val uid: Any) : PeriodUid()
}

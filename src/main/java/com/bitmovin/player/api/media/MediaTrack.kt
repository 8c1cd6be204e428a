package com.bitmovin.player.api.media

/**
 * A track of a source: where it comes from ([url]), what it is called, whether it is chosen by
 * default, its language and roles.
 */
abstract class MediaTrack(
    open val url: String?,
    open val label: String?,
    open val id: String,
    open val isDefault: Boolean,
    open val language: String?,
    open val roles: List<MediaTrackRole> = emptyList(),
) {
    /** What kind of track this is. */
    abstract val type: TrackType
}

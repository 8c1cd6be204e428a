/*
 * Selects audio or subtitle tracks and audio or video qualities by id.
 */
package com.bitmovin.player.core.tracks

internal interface TrackSelector {
    fun setAudioTrack(trackId: String)
    fun setSubtitleTrack(trackId: String)
    fun setAudioQuality(qualityId: String)
    fun setVideoQuality(qualityId: String)
}

/*
 * Declares the playback controls used for both local and remote playback: play and pause, speed,
 * several kinds of seek and time shift, reset, playlist position and a live flag.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.base.internal.Disposable

internal interface PlaybackService : Disposable {
    fun pause()
    fun play()
    var playbackSpeed: Float
    fun seekWithMode(seekMode: SeekMode)
    fun seekToTime(time: Double, emitEvent: Boolean)
    fun seekBy(offset: Double, emitEvent: Boolean)
    fun applyPlaybackSpeed(speed: Float)
    fun timeShift(offset: Double)
    fun seekToSourceTime(to: InternalSource, time: Double)
    fun reset()
    fun getPlaylistIndex(): Int
    fun seek(time: Double)
    val isLive: Boolean
}

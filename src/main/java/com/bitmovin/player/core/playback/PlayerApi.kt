/*
 * Declares the internal player contract. It combines playback control, seeking, time shifting, ad
 * scheduling, and quality and speed settings with read-only state such as stall, pause, frame and
 * buffer information, plus disposal through Disposable.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.factory3.Playlist

internal interface PlayerApi : Disposable {
    val isStalled: Boolean
    val droppedVideoFrames: Int
    val currentVideoFrameRate: Float
    val buffer: BufferApi
    val timeShift: Double
    val maxTimeShift: Double
    val playbackTimeOffsetToAbsoluteTime: Double
    val playbackTimeOffsetToRelativeTime: Double
    val isAd: Boolean
    val source: InternalSource?
    val currentTime: Double
    /**
     * Nullable, so callers must handle the case where no duration is returned.
     */
    val durationOrNull: Double?
    val sourceApi: Playlist
    val lowLatency: LowLatencyApi
    val vr: VrApi
    val audioQuality: AudioQuality
    val videoQuality: VideoQuality
    val isPlaying: Boolean
    val isPaused: Boolean
    /**
     * The only mutable property in the contract, so implementations receive speed changes through
     * its setter.
     */
    var playbackSpeed: Float

    fun seek(time: Double)
    fun timeShift(offset: Double)
    fun preload()
    fun play()
    fun pause()
    fun reset()
    fun scheduleAd(adItem: AdItem)
    fun skipAd()
    fun setMaxSelectableVideoBitrate(bitrate: Int)
}

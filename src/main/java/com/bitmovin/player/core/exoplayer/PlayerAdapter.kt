/*
 * Declares what the rest of the player needs from the playback engine. Callers can read state such
 * as the timeline, track selections, formats, position and duration, and can change
 * play-when-ready and playback parameters. The rest covers video output, listener and callback
 * registration, seeking, the media-source list, and the prepare, stop and release lifecycle. Every
 * kind of listener or callback is registered through an add method paired with a matching remove
 * method.
 */
package com.bitmovin.player.core.exoplayer

import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import androidx.media3.common.Format
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.TrackSelectionArray
import androidx.media3.exoplayer.video.VideoFrameMetadataListener
import com.bitmovin.player.core.metadata.MetadataDecodedCallback

internal interface PlayerAdapter {

    val playbackLooper: Looper?
    val rendererCount: Int
    val renderers: Array<Renderer>
    val currentTimeline: Timeline
    val currentTrackSelections: TrackSelectionArray
    val playbackState: Int
    val duration: Long
    val currentPosition: Long
    val bufferedPosition: Long
    val videoFormat: Format?
    val audioFormat: Format?

    var playWhenReady: Boolean
    var playbackParameters: PlaybackParameters

    fun setVolume(volume: Float)

    /**
     * index addresses one of the rendererCount renderers.
     */
    fun getRendererType(index: Int): Int
    fun isCurrentWindowLive(): Boolean

    fun setVideoSurface(surface: Surface?)
    fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?)

    fun setVideoFrameMetadataListener(listener: VideoFrameMetadataListener)

    fun addListener(eventListener: Player.Listener)
    fun removeListener(eventListener: Player.Listener)
    fun addAnalyticsListener(analyticsListener: AnalyticsListener)
    fun removeAnalyticsListener(analyticsListener: AnalyticsListener)
    fun addMetadataDecodedCallback(onMetadataDecodedCallback: MetadataDecodedCallback)
    fun removeMetadataDecodedCallback(onMetadataDecodedCallback: MetadataDecodedCallback)
    /**
     * A Kotlin lambda is removed only by passing the same instance that was added, because two
     * identical lambda expressions are distinct objects; callers must keep the reference.
     */
    fun addRenderFrameBlock(onRenderFrameBlock: () -> Unit)
    fun removeRenderFrameBlock(onRenderFrameBlock: () -> Unit)

    fun setSeekParameters(seekParameters: SeekParameters?)
    /**
     * This overload picks a window by its index in currentTimeline, whereas the single-argument
     * overload takes only a position.
     */
    fun seekTo(windowIndex: Int, position: Long)
    fun seekTo(position: Long)
    /**
     * Replaces the whole source list, whereas addMediaSource and removeMediaSource change one
     * entry by index.
     */
    fun setMediaSources(mediaSourceList: List<MediaSource>, useLazyPreparation: Boolean)
    fun addMediaSource(index: Int, mediaSource: MediaSource)
    fun removeMediaSource(index: Int)

    fun prepare()
    fun release()
    fun stop()
}

package com.bitmovin.player.api

import android.content.Context
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig

/**
 * The player: it loads a source, plays, pauses and seeks it, switches its tracks, and emits
 * [com.bitmovin.player.api.event.PlayerEvent]s and the [com.bitmovin.player.api.event.SourceEvent]s
 * of its sources.
 */
interface Player : EventEmitter<Event> {
    val config: PlayerConfig
    val source: Source?

    /** Position in seconds. */
    val currentTime: Double

    /** Duration of the source in seconds, or -1 while unknown. */
    val duration: Double
    val isPlaying: Boolean
    val isPaused: Boolean
    val isStalled: Boolean
    val isMuted: Boolean
    val availableVideoQualities: List<VideoQuality>
    val availableAudio: List<AudioTrack>
    val availableSubtitles: List<SubtitleTrack>

    /** The video quality now played. */
    val playbackVideoData: VideoQuality?
    val audio: AudioTrack?
    val subtitle: SubtitleTrack?

    fun load(sourceConfig: SourceConfig)
    fun load(source: Source)
    fun unload()
    fun play()
    fun pause()
    fun seek(time: Double)
    fun mute()
    fun unmute()
    fun setAudio(trackId: String)

    /** Plays the video quality [qualityId]; an unknown id (such as "auto") lets the player choose. */
    fun setVideoQuality(qualityId: String)

    /** Shows the subtitle track [trackId]; null or an unknown id turns subtitles off. */
    fun setSubtitle(trackId: String?)
    fun destroy()

    companion object {
        /** Creates a player for [context], set up by [playerConfig]. */
        @JvmStatic
        @JvmOverloads
        fun create(context: Context, playerConfig: PlayerConfig = PlayerConfig()): Player =
            com.bitmovin.player.core.playback.LocalPlayer(context, playerConfig)
    }
}

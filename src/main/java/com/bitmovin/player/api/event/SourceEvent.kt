/*
 * A sealed hierarchy of the changes a Source can report, each subclass holding the data of one
 * change. Error and Warning also implement ErrorEvent and WarningEvent, so code that knows only
 * those interfaces can read their code and message. Track and quality changes come in families of
 * the same shape. Added and Removed carry one item. Changed carries an old and a new value, and
 * either may be null. The plural Changed events carry the whole list before and after.
 */
package com.bitmovin.player.api.event

import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.deficiency.WarningEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.model.drm.DrmData

/** The events of one source; the player hands them on to its own listeners too. */
sealed class SourceEvent : Event() {
    /**
     * The code and message fill in ErrorEvent. The optional data is untyped and defaults to null,
     * so a listener has to cast it to read anything from it.
     */
    class Error(override val code: SourceErrorCode, override val message: String, override val data: Any? = null) :
        SourceEvent(), ErrorEvent

    /**
     * Unlike Error, a warning carries no extra data, only its code and message.
     */
    class Warning(override val code: SourceWarningCode, override val message: String) : SourceEvent(), WarningEvent
    /**
     * This carries only free text, with no code, so it cannot be told apart from other Info events
     * except by its message.
     */
    class Info(val message: String) : SourceEvent()

    /** Loading of [source] started. */
    class Load(val source: Source) : SourceEvent()
    /** [source] is loaded: its manifest is read and its tracks are known. */
    class Loaded(val source: Source) : SourceEvent()
    /**
     * Unlike Load and Loaded, this carries no Source, so nothing in the event itself says which
     * source was unloaded.
     */
    class Unloaded : SourceEvent()
    class DurationChanged(val from: Double, val to: Double) : SourceEvent()
    class DrmDataParsed(val data: DrmData) : SourceEvent()
    class MetadataParsed(val metadata: Metadata, val type: String) : SourceEvent()
    /**
     * This describes one finished HTTP request. Success is given in isSuccess rather than left to
     * be read from httpStatus, and lastRedirectLocation may be null.
     */
    class DownloadFinished(
        val downloadType: HttpRequestType,
        val url: String,
        val lastRedirectLocation: String?,
        val downloadTime: Double,
        val httpStatus: Int,
        val size: Long,
        val isSuccess: Boolean,
    ) : SourceEvent()

    /**
     * Unlike AudioTrackAdded and AudioTrackRemoved below, this pair also carries a time value.
     */
    class AudioAdded(val audioTrack: AudioTrack, val time: Double) : SourceEvent()
    class AudioRemoved(val audioTrack: AudioTrack, val time: Double) : SourceEvent()
    /**
     * Both sides are nullable, so a switch from no track, or to no track, can be reported.
     */
    class AudioChanged(val oldAudioTrack: AudioTrack?, val newAudioTrack: AudioTrack?) : SourceEvent()
    class AudioTrackAdded(val audioTrack: AudioTrack) : SourceEvent()
    class AudioTrackRemoved(val audioTrack: AudioTrack) : SourceEvent()
    class AudioTrackChanged(val oldAudioTrack: AudioTrack?, val newAudioTrack: AudioTrack?) : SourceEvent()
    class AudioTracksChanged(val oldAudioTracks: List<AudioTrack>, val newAudioTracks: List<AudioTrack>) :
        SourceEvent()

    class AudioQualityAdded(val audioQuality: AudioQuality) : SourceEvent()
    class AudioQualityRemoved(val audioQuality: AudioQuality) : SourceEvent()
    class AudioQualityChanged(val oldAudioQuality: AudioQuality?, val newAudioQuality: AudioQuality?) :
        SourceEvent()

    class AudioQualitiesChanged(val oldAudioQualities: List<AudioQuality>, val newAudioQualities: List<AudioQuality>) :
        SourceEvent()

    /**
     * This is a separate event from AudioQualityChanged above, with the same nullable old and new
     * values.
     */
    class AudioDownloadQualityChanged(val oldAudioQuality: AudioQuality?, val newAudioQuality: AudioQuality?) :
        SourceEvent()

    class VideoQualityAdded(val videoQuality: VideoQuality) : SourceEvent()
    class VideoQualityRemoved(val videoQuality: VideoQuality) : SourceEvent()
    class VideoQualityChanged(val oldVideoQuality: VideoQuality?, val newVideoQuality: VideoQuality?) :
        SourceEvent()

    class VideoQualitiesChanged(val oldVideoQualities: List<VideoQuality>, val newVideoQualities: List<VideoQuality>) :
        SourceEvent()

    class VideoDownloadQualityChanged(val oldVideoQuality: VideoQuality?, val newVideoQuality: VideoQuality?) :
        SourceEvent()

    /**
     * Like the audio events, Subtitle and SubtitleTrack form two parallel families with the same
     * field shapes.
     */
    class SubtitleAdded(val subtitleTrack: SubtitleTrack) : SourceEvent()
    class SubtitleRemoved(val subtitleTrack: SubtitleTrack) : SourceEvent()
    class SubtitleChanged(val oldSubtitleTrack: SubtitleTrack?, val newSubtitleTrack: SubtitleTrack?) :
        SourceEvent()

    class SubtitleTrackAdded(val subtitleTrack: SubtitleTrack) : SourceEvent()
    class SubtitleTrackRemoved(val subtitleTrack: SubtitleTrack) : SourceEvent()
    class SubtitleTrackChanged(val oldSubtitleTrack: SubtitleTrack?, val newSubtitleTrack: SubtitleTrack?) :
        SourceEvent()

    class SubtitleTracksChanged(val oldSubtitleTracks: List<SubtitleTrack>, val newSubtitleTracks: List<SubtitleTrack>) :
        SourceEvent()
}

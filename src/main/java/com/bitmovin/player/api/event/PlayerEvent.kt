/*
 * Sealed hierarchy of the player's own events: subscribers choose a subclass through
 * EventEmitter.on and read its read-only constructor fields. Each instance sets Event.timestamp
 * from the clock when it is constructed; the property is a var, so it can be overwritten
 * afterwards. Error and Warning implement ErrorEvent and WarningEvent with player codes only,
 * while many lifecycle events such as Ready, Seeked or FullscreenEnter carry no payload and only
 * mark that something happened.
 */
package com.bitmovin.player.api.event

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.deficiency.WarningEvent
import com.bitmovin.player.api.event.data.CastPayload
import com.bitmovin.player.api.event.data.ImpressionData
import com.bitmovin.player.api.event.data.LicenseData
import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.Cue
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.ui.ScalingMode

/** The events of the player itself; those of one source are [SourceEvent]s. */
sealed class PlayerEvent : Event() {
    /**
     * Takes only PlayerErrorCode values 1000 to 1002; data stays null unless a cause is passed.
     */
    class Error(override val code: PlayerErrorCode, override val message: String, override val data: Any? = null) :
        PlayerEvent(), ErrorEvent

    /**
     * Unlike Error it has no data slot, only a code and a message.
     */
    class Warning(override val code: PlayerWarningCode, override val message: String) : PlayerEvent(), WarningEvent
    /**
     * Plain text notice with no code, so it is neither an ErrorEvent nor a WarningEvent.
     */
    class Info(val message: String) : PlayerEvent()

    /** The player can play the loaded source. */
    class Ready : PlayerEvent()
    class Destroy : PlayerEvent()
    class Active : PlayerEvent()
    class Inactive : PlayerEvent()

    /** Playback was asked to start at [time]. */
    class Play(val time: Double) : PlayerEvent()
    class Playing(val time: Double) : PlayerEvent()
    class Paused(val time: Double) : PlayerEvent()
    class PlaybackFinished : PlayerEvent()
    class TimeChanged(val time: Double) : PlayerEvent()
    /**
     * from and to are SeekPosition values, not bare numbers like the time in TimeChanged.
     */
    class Seek(val from: SeekPosition, val to: SeekPosition) : PlayerEvent()
    class Seeked : PlayerEvent()
    class TimeShift(val position: Double, val target: Double) : PlayerEvent()
    class TimeShifted : PlayerEvent()
    class DvrWindowExceeded : PlayerEvent()
    class StallStarted : PlayerEvent()
    class StallEnded : PlayerEvent()
    class RenderFirstFrame : PlayerEvent()
    class Muted : PlayerEvent()
    class Unmuted : PlayerEvent()
    class DroppedVideoFrames(val droppedFrames: Int, val elapsedTime: Double) : PlayerEvent()
    /**
     * aspectRatio is passed separately rather than computed here, so it need not equal width /
     * height.
     */
    class VideoSizeChanged(val width: Int, val height: Int, val aspectRatio: Float) : PlayerEvent()
    /**
     * Both sides are nullable, so handlers must cope with a missing old or new quality.
     */
    class VideoPlaybackQualityChanged(val oldVideoQuality: VideoQuality?, val newVideoQuality: VideoQuality?) :
        PlayerEvent()

    class AudioPlaybackQualityChanged(val oldAudioQuality: AudioQuality?, val newAudioQuality: AudioQuality?) :
        PlayerEvent()

    /**
     * Fully qualified because inside this class the name Metadata means this nested event.
     */
    class Metadata(val metadata: com.bitmovin.player.api.metadata.Metadata, val type: String) : PlayerEvent()
    class SourceAdded(val source: Source, val index: Int) : PlayerEvent()
    class SourceRemoved(val source: Source, val index: Int) : PlayerEvent()
    class PlaylistTransition(val from: Source, val to: Source) : PlayerEvent()
    class FullscreenEnabled : PlayerEvent()
    class FullscreenDisabled : PlayerEvent()
    class FullscreenEnter : PlayerEvent()
    class FullscreenExit : PlayerEvent()
    class PictureInPictureAvailabilityChanged(val isPictureInPictureAvailable: Boolean) : PlayerEvent()
    class PictureInPictureEnter : PlayerEvent()
    class PictureInPictureExit : PlayerEvent()
    class CastAvailable : PlayerEvent()
    class CastStart : PlayerEvent()
    /**
     * deviceName is nullable, so a cast can start without a known receiver name.
     */
    class CastStarted(val deviceName: String?) : PlayerEvent()
    class CastStopped : PlayerEvent()
    class CastPaused : PlayerEvent()
    class CastPlaying : PlayerEvent()
    class CastPlaybackFinished : PlayerEvent()
    class CastTimeUpdated : PlayerEvent()
    class VrStereoChanged(val isStereo: Boolean) : PlayerEvent()
    class VrViewingDirectionChange : PlayerEvent()
    class VrViewingDirectionChanged : PlayerEvent()
    /** A subtitle [cue] is shown. */
    class CueEnter(val cue: Cue) : PlayerEvent()
    /** A subtitle [cue] is hidden. */
    class CueExit(val cue: Cue) : PlayerEvent()
    class CastWaitingForDevice(val castPayload: CastPayload) : PlayerEvent()
    class Impression(val data: ImpressionData) : PlayerEvent()
    class LicenseValidated(val data: LicenseData) : PlayerEvent()
    class ScalingModeChanged(val from: ScalingMode, val to: ScalingMode) : PlayerEvent()
    class AdClicked(val clickThroughUrl: String?) : PlayerEvent()
    class AdScheduled(val numberOfAds: Int) : PlayerEvent()
    class AdManifestLoad(val adConfig: AdConfig, val adBreak: AdBreak?) : PlayerEvent()
    class AdManifestLoaded(val adConfig: AdConfig, val adBreak: AdBreak?, val downloadTime: Long) : PlayerEvent()
    class AdBreakStarted(val adBreak: AdBreak?) : PlayerEvent()
    class AdBreakFinished(val adBreak: AdBreak?) : PlayerEvent()
    /**
     * Only clientType, clickThroughUrl, position and ad may be null; the four numeric fields are
     * always set.
     */
    class AdStarted(
        val clientType: AdSourceType?,
        val clickThroughUrl: String?,
        val indexInQueue: Int,
        val duration: Double,
        val timeOffset: Double,
        val position: String?,
        val skipOffset: Double,
        val ad: Ad?,
    ) : PlayerEvent()
    /**
     * Fully qualified because this nested class has the same name as the enum AdQuartile.
     */
    class AdQuartile(val quartile: com.bitmovin.player.api.advertising.AdQuartile) : PlayerEvent()
    class AdLinearityChanged(val isLinear: Boolean) : PlayerEvent()
    class AdSkipped(val ad: Ad?) : PlayerEvent()
    class AdFinished(val ad: Ad?) : PlayerEvent()
    /**
     * code is a plain Int, not an ErrorCode, so AdError does not implement ErrorEvent; adItem and
     * adConfig may both be null.
     */
    class AdError(val adItem: AdItem?, val code: Int, val message: String?, val adConfig: AdConfig?) : PlayerEvent()
}

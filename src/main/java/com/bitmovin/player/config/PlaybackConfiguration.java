package com.bitmovin.player.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.bitmovin.player.config.track.ForcedSubtitleCallback;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.d_2;

/**
 * Object that contains the playback configuration
 */
public class PlaybackConfiguration extends Configuration {

    /**
     * Gson uses the annotated names, so renaming these fields keeps the JSON keys autoplay, muted
     * and timeShift.
     */
    @SerializedName("autoplay")
    private boolean autoplayEnabled = false;
    @SerializedName("muted")
    private boolean muted = false;
    @SerializedName("timeShift")
    private boolean timeShiftEnabled = true;
    /**
     * Setters store the caller's array without copying, and getters return the stored array. Edits
     * through either reference change this configuration.
     */
    private String[] videoCodecPriority = new String[]{"av1", "hevc", "hvc", "vp9", "avc"};
    private String[] audioCodecPriority = new String[]{"ec-3", "mp4a.a6", "ac-3", "mp4a.a5", "mp4a.40"};
    private boolean tunneledPlaybackEnabled = false;
    private SeekMode seekMode = SeekMode.EXACT;
    private ForcedSubtitleCallback forcedSubtitleCallback = null;

    /**
     * Get the audio codec priority.
     * This is a list of audio codecs to be applied for this player instance.
     * @return list of audio codecs
     */
    public String[] getAudioCodecPriority() {
        return audioCodecPriority;
    }

    /**
     * Indicates if autoplay is enabled
     *
     * @return autoplay enabled yes/no
     */
    @Deprecated
    public boolean getAutoplayEnabled() {
        return isAutoplayEnabled();
    }

    public ForcedSubtitleCallback getForcedSubtitleCallback() {
        return forcedSubtitleCallback;
    }

    /**
     * Indicates if the player is initially muted
     *
     * @return muted yes/no
     */
    @Deprecated
    public boolean getMuted() {
        return isMuted();
    }

    /**
     * Get the current SeekMode of the player.
     * @return the seek mode
     */
    public SeekMode getSeekMode() {
        return seekMode;
    }

    /**
     * Indicates if TimeShift is enabled
     *
     * @return TimeShift enabled
     */
    @Deprecated
    public boolean getTimeShiftEnabled() {
        return isTimeShiftEnabled();
    }

    /**
     * Get the video codec priority.
     * This is a list of video codecs to be applied for this player instance.
     * @return list of video codecs
     */
    public String[] getVideoCodecPriority() {
        return videoCodecPriority;
    }

    /**
     * Indicates if autoplay is enabled
     *
     * @return autoplay enabled yes/no
     */
    public boolean isAutoplayEnabled() {
        return autoplayEnabled;
    }

	/**
	 * Indicates if the player is initially muted
	 *
	 * @return muted yes/no
	 */
	public boolean isMuted() {
		return muted;
	}

    /**
     * Indicates if TimeShift is enabled
     *
     * @return TimeShift enabled
     */
    public boolean isTimeShiftEnabled() {
        return timeShiftEnabled;
    }

    /**
     * Indicates if tunneled playback is enabled
     *
     * @return tunneledPlayback yes/no
     */
    public boolean isTunneledPlaybackEnabled() {
        return tunneledPlaybackEnabled;
    }

    /**
     * Set the audio codec priority.
     * This is a list of audio codecs to be applied for this player instance.
     * @param audioCodecPriority  list of audio codecs
     */
    public void setAudioCodecPriority(String[] audioCodecPriority) {
        this.audioCodecPriority = audioCodecPriority;
    }

    /**
     * Indicates if autoplay is enabled
     *
     * @param autoplayEnabled enable autoplay
     */
    public void setAutoplayEnabled(boolean autoplayEnabled) {
        this.autoplayEnabled = autoplayEnabled;
    }

    /**
     * Sets the callback for forced subtitles.
     *
     * @param forcedSubtitleCallback
     */
    public void setForcedSubtitleCallback(ForcedSubtitleCallback forcedSubtitleCallback) {
        this.forcedSubtitleCallback = forcedSubtitleCallback;
    }

    /**
     * Indicates if the player is initially muted
     *
     * @param muted
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * Set the seek mode of the player.
     * @param seekMode the seek mode
     */
    public void setSeekMode(SeekMode seekMode) {
        d_2.a(seekMode);
        this.seekMode = seekMode;
    }

    /**
     * Enables TimeShift
     *
     * @param timeShiftEnabled
     */
    public void setTimeShiftEnabled(boolean timeShiftEnabled) {
        this.timeShiftEnabled = timeShiftEnabled;
    }

    /**
     * Set if tunneled playback should be enabled initially.
     * @param tunneledPlaybackEnabled
     */
    public void setTunneledPlaybackEnabled(boolean tunneledPlaybackEnabled) {
        this.tunneledPlaybackEnabled = tunneledPlaybackEnabled;
    }

    /**
     * Set the video codec priority.
     * This is a list of video codecs to be applied for this player instance.
     * @param videoCodecPriority list of video codecs
     */
    public void setVideoCodecPriority(String[] videoCodecPriority) {
        this.videoCodecPriority = videoCodecPriority;
    }

    public PlaybackConfiguration() {

    }

    // region Parcelable implementation

    public static final Parcelable.Creator<PlaybackConfiguration> CREATOR
            = new Parcelable.Creator<PlaybackConfiguration>() {
        @Override
        public PlaybackConfiguration createFromParcel(Parcel in) {
            return new PlaybackConfiguration(in);
        }

        @Override
        public PlaybackConfiguration[] newArray(int size) {
            return new PlaybackConfiguration[size];
        }
    };

    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding or reordering a field
     * means changing both in step.
     */
    private PlaybackConfiguration(Parcel in) {
        super(in);
        // Booleans travel as one byte each, 1 for true and 0 for false. Any other byte reads as
        // false.
        autoplayEnabled = in.readByte() == 1;
        muted = in.readByte() == 1;
        timeShiftEnabled = in.readByte() == 1;
        // createStringArray returns null for an array written as null, so a null priority list
        // survives the round trip.
        videoCodecPriority = in.createStringArray();
        audioCodecPriority = in.createStringArray();
        tunneledPlaybackEnabled = in.readByte() == 1;
        seekMode = in.readParcelable(SeekMode.class.getClassLoader());
        // Comes back null whenever the callback was not Parcelable, because writeToParcel writes
        // null in that case.
        forcedSubtitleCallback = in.readParcelable(ForcedSubtitleCallback.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (autoplayEnabled ? 1 : 0));
        dest.writeByte((byte) (muted ? 1 : 0));
        dest.writeByte((byte) (timeShiftEnabled ? 1 : 0));
        dest.writeStringArray(videoCodecPriority);
        dest.writeStringArray(audioCodecPriority);
        dest.writeByte((byte) (tunneledPlaybackEnabled ? 1 : 0));
        dest.writeParcelable(seekMode, flags);
        // Only a Parcelable callback survives parceling. Any other callback is written as null,
        // and its order slot is kept so the reader stays aligned.
        dest.writeParcelable(forcedSubtitleCallback instanceof Parcelable ? (Parcelable) forcedSubtitleCallback : null, flags);
    }

    // endregion

}

package com.bitmovin.player.offline.options;

import com.google.android.exoplayer2.offline.e0;

/**
 * Represents an audio offline option. When configured the audio stream represented by this option will be downloaded.
 */
public class AudioOfflineOptionEntry extends OfflineOptionEntry {

    private final int channelCount;
    private final int sampleRate;

    /**
     * Channel count and sample rate are stored as given, with no range checks.
     */
    AudioOfflineOptionEntry(String id, int bitRate, String mimeType, String codecs, String language, int channelCount, int sampleRate, e0 streamKey, OfflineOptionEntryState state) {
        super(id, bitRate, mimeType, codecs, language, streamKey, state);
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
    }

    /**
     * The channel count the audio option.
     */
    public int getChannelCount() {
        return channelCount;
    }

    /**
     * The audio sample rate of the option.
     */
    public int getSampleRate() {
        return sampleRate;
    }

    /**
     * Copies every field, including the state and the same streamKey reference. The action is not
     * carried over, so the copy starts with none.
     */
    @Override
    protected AudioOfflineOptionEntry clone() {
        return new AudioOfflineOptionEntry(getId(), getBitrate(), getMimeType(), getCodecs(),
                getLanguage(), getChannelCount(), getSampleRate(), getStreamKey(), getState());
    }
}

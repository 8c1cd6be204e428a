package com.bitmovin.player.offline.options;

import com.google.android.exoplayer2.offline.e0;

/**
 * Represents a video offline option. When configured the video stream represented by this option will be downloaded.
 */
@SuppressWarnings("WeakerAccess")
public class VideoOfflineOptionEntry extends OfflineOptionEntry {

    private final int width;

    private final int height;

    private final float frameRate;

    /**
     * Width, height and frame rate are stored as given, with no checks.
     */
    VideoOfflineOptionEntry(String id, int bitRate, String mimeType, String codecs, String language, int width, int height, float frameRate, e0 streamKey, OfflineOptionEntryState state) {
        super(id, bitRate, mimeType, codecs, language, streamKey, state);
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
    }

    /**
     * The frame rate of the video option
     */
    public float getFrameRate() {
        return frameRate;
    }

    /**
     * The height of the video option
     */
    public int getHeight() {
        return height;
    }

    /**
     * The width of the video option
     */
    public int getWidth() {
        return width;
    }

    /**
     * Copies all fields, including width, height, frame rate, state and the same streamKey
     * reference. The action is not copied, so the copy has none until setAction is called.
     */
    @Override
    protected VideoOfflineOptionEntry clone() {
        return new VideoOfflineOptionEntry(getId(), getBitrate(), getMimeType(), getCodecs(),
                getLanguage(), getWidth(), getHeight(), getFrameRate(), getStreamKey(), getState());
    }
}

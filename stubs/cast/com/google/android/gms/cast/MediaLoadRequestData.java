// Stand-in for Google Cast: a load request (media, autoplay, start position).
package com.google.android.gms.cast;

import org.json.JSONObject;

/**
 * This holds only media, autoplay and start time; the library's request also carries queue data,
 * active track IDs and playback rate.
 */
public class MediaLoadRequestData {
    private MediaInfo mediaInfo;
    private boolean autoplay;
    private long currentTime;

    public MediaInfo getMediaInfo() { return mediaInfo; }
    public Boolean getAutoplay() { return autoplay; }
    public long getCurrentTime() { return currentTime; }

    /** The request from the JSON a sender sends. */
    public static MediaLoadRequestData fromJson(JSONObject json) {
        MediaLoadRequestData data = new MediaLoadRequestData();
        JSONObject media = json.optJSONObject("media");
        data.mediaInfo = media == null ? null : MediaInfo.fromJson(media);
        data.autoplay = json.optBoolean("autoplay", true);
        data.currentTime = (long) (json.optDouble("currentTime", 0) * 1000);
        return data;
    }

    public static class Builder {
        private final MediaLoadRequestData data = new MediaLoadRequestData();

        public Builder setMediaInfo(MediaInfo mediaInfo) { data.mediaInfo = mediaInfo; return this; }
        public Builder setAutoplay(Boolean autoplay) { data.autoplay = autoplay != null && autoplay; return this; }
        public Builder setCurrentTime(long currentTime) { data.currentTime = currentTime; return this; }
        public MediaLoadRequestData build() { return data; }
    }
}

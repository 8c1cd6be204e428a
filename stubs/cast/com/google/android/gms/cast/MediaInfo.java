// Stand-in for Google Cast: the media a sender asks a cast device to play.
package com.google.android.gms.cast;

import org.json.JSONObject;

/**
 * Unlike the library's MediaInfo, this one carries no media track list, so getMediaTracks and
 * setMediaTracks are absent.
 */
public class MediaInfo {
    public static final int STREAM_TYPE_BUFFERED = 1;
    private final String contentId;
    private int streamType;
    private String contentType;
    private JSONObject customData;
    private MediaMetadata metadata;
    private long streamDuration;

    private MediaInfo(String contentId) { this.contentId = contentId; }

    public String getContentId() { return contentId; }
    public int getStreamType() { return streamType; }
    public String getContentType() { return contentType; }
    public JSONObject getCustomData() { return customData; }
    public MediaMetadata getMetadata() { return metadata; }
    public long getStreamDuration() { return streamDuration; }

    /** The media of a load request's JSON (its metadata left out: no receiver here reads it). */
    static MediaInfo fromJson(JSONObject json) {
        MediaInfo info = new MediaInfo(json.optString("contentId"));
        info.streamType = json.optInt("streamType");
        info.contentType = json.optString("contentType", null);
        info.customData = json.optJSONObject("customData");
        info.streamDuration = (long) (json.optDouble("duration", 0) * 1000);
        return info;
    }

    public static class Builder {
        private final MediaInfo info;

        public Builder(String contentId) { info = new MediaInfo(contentId); }

        public Builder setStreamType(int streamType) { info.streamType = streamType; return this; }
        public Builder setContentType(String contentType) { info.contentType = contentType; return this; }
        public Builder setCustomData(JSONObject customData) { info.customData = customData; return this; }
        public Builder setMetadata(MediaMetadata metadata) { info.metadata = metadata; return this; }
        public Builder setStreamDuration(long duration) { info.streamDuration = duration; return this; }
        public MediaInfo build() { return info; }
    }
}

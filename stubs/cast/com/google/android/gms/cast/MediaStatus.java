// Stand-in for Google Cast: what the cast device reports it is playing.
package com.google.android.gms.cast;

import org.json.JSONObject;

/**
 * This status reports no player state, stream position or isMediaCommandSupported, unlike the
 * library's.
 */
public class MediaStatus {
    public static final long COMMAND_EDIT_TRACKS = 4096L;

    private final MediaInfo mediaInfo;
    private final long[] activeTrackIds;
    private final JSONObject customData;

    public MediaStatus(MediaInfo mediaInfo, long[] activeTrackIds, JSONObject customData) {
        this.mediaInfo = mediaInfo;
        this.activeTrackIds = activeTrackIds;
        this.customData = customData;
    }

    public MediaInfo getMediaInfo() { return mediaInfo; }
    public long[] getActiveTrackIds() { return activeTrackIds; }
    public JSONObject getCustomData() { return customData; }
}

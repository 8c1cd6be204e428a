package com.bitmovin.player.offline.options;

import com.google.android.exoplayer2.offline.e0;

/**
 * Represents a thumbnail option. When configured the thumbnail stream represented by this option will be downloaded.
 */
@SuppressWarnings("WeakerAccess")
public class ThumbnailOfflineOptionEntry extends OfflineOptionEntry {

    ThumbnailOfflineOptionEntry(String id, e0 streamKey, OfflineOptionEntryState state) {
        // Thumbnails carry no bitrate, MIME type, codecs or language, so getBitrate returns -1 and
        // those getters return null.
        super(id, -1, null, null, null, streamKey, state);
    }

    @Override
    protected ThumbnailOfflineOptionEntry clone() {
        return new ThumbnailOfflineOptionEntry(getId(), getStreamKey(), getState());
    }
}

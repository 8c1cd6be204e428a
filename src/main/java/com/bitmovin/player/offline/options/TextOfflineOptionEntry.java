package com.bitmovin.player.offline.options;

import com.google.android.exoplayer2.offline.e0;

/**
 * Represents a text offline option. When configured the text stream represented by this option will be downloaded.
 */
public class TextOfflineOptionEntry extends OfflineOptionEntry {

    TextOfflineOptionEntry(String id, int bitRate, String mimeType, String codecs, String language, e0 streamKey, OfflineOptionEntryState state) {
        super(id, bitRate, mimeType, codecs, language, streamKey, state);
    }

    /**
     * The copy keeps the id, bitrate, MIME type, codecs, language, state and the same streamKey.
     * The action is left null.
     */
    @Override
    protected TextOfflineOptionEntry clone() {
        return new TextOfflineOptionEntry(getId(), getBitrate(), getMimeType(), getCodecs(),
                getLanguage(), getStreamKey(), getState());
    }
}

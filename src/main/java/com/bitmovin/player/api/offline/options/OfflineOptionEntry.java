package com.bitmovin.player.api.offline.options;

/**
 * One track or quality of a source that can be downloaded: what it is, its {@link #getState()},
 * and the {@link #getAction()} that the next process call applies to it.
 */
public interface OfflineOptionEntry {
    String getId();

    int getBitrate();

    String getMimeType();

    String getCodecs();

    String getLanguage();

    OfflineOptionEntryState getState();

    OfflineOptionEntryAction getAction();

    /**
     * @throws com.bitmovin.player.api.deficiency.exception.IllegalOperationException when the
     *     action doesn't fit the state (e.g. downloading what is downloaded)
     */
    void setAction(OfflineOptionEntryAction action);
}

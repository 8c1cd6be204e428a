package com.bitmovin.player.offline.options;

import com.bitmovin.player.IllegalOperationException;
import com.google.android.exoplayer2.offline.e0;

import lombok.SneakyThrows;

/**
 * A generic offline option entry
 */
public abstract class OfflineOptionEntry {

    private final String id;
    private final int bitrate;
    private final String mimeType;
    private final String codecs;
    private final String language;
    private OfflineOptionEntryState state;
    /**
     * Transient, so Java serialization leaves it out and a restored entry has no action.
     */
    private transient OfflineOptionEntryAction action;
    private e0 streamKey;

    /**
     * The action starts as null; setAction is the only way to give it a value.
     */
    OfflineOptionEntry(String id, int bitrate, String mimeType, String codecs, String language,
                       e0 streamKey, OfflineOptionEntryState state) {
        this.id = id;
        this.bitrate = bitrate;
        this.mimeType = mimeType;
        this.codecs = codecs;
        this.language = language;
        this.streamKey = streamKey;
        this.state = state;
    }

    e0 getStreamKey() {
        return streamKey;
    }

    /**
     * The current action of the offline option. When null, then no action applies to the option.
     */
    public OfflineOptionEntryAction getAction() {
        return action;
    }

    /**
     * The bit rate of the offline option
     */
    public int getBitrate() {
        return bitrate;
    }

    /**
     * The codecs of the offline option
     */
    public String getCodecs() {
        return codecs;
    }

    /**
     * The unique ID of the offline option
     */
    public String getId() {
        return id;
    }

    /**
     * The language of the offline option
     */
    public String getLanguage() {
        return language;
    }

    /**
     * The MIME type of the offline option
     */
    public String getMimeType() {
        return mimeType;
    }

    /**
     * The state of the offline option
     */
    public OfflineOptionEntryState getState() {
        return state;
    }

    /**
     * Sets an action to the offline option. Pass null if no action should be applied to the option.
     *
     * @param action The action to apply to the option or null to clear the current action.
     */
    @SneakyThrows
    public void setAction(OfflineOptionEntryAction action) {

        // Allow reset action to null at all times
        if (action == null) {
            this.action = null;
            return;
        }

        // Rejects only an action that repeats what the current state already does: DELETE while
        // deleting or not downloaded, DOWNLOAD while downloading or downloaded. Any other pair is
        // accepted, e.g. DOWNLOAD while deleting. @SneakyThrows lets the checked
        // IllegalOperationException escape without a throws clause, so callers are not forced to
        // catch it.
        switch (state) {
            case DELETING: {
                if (action == OfflineOptionEntryAction.DELETE) {
                    throw new IllegalOperationException("It is not possible to delete an asset that is already being deleted");
                }
                break;
            }
            case DOWNLOADING: {
                if (action == OfflineOptionEntryAction.DOWNLOAD) {
                    throw new IllegalOperationException("It is not possible to download an asset that is already being downloaded");
                }
                break;
            }
            case DOWNLOADED: {
                if (action == OfflineOptionEntryAction.DOWNLOAD) {
                    throw new IllegalOperationException("It is not possible to download an already downloaded asset");
                }
                break;
            }
            case NOT_DOWNLOADED: {
                if (action == OfflineOptionEntryAction.DELETE) {
                    throw new IllegalOperationException("It is not possible to delete an not downloaded asset");
                }
            }
        }

        // Reached only when the state allows the action; a rejected action leaves the earlier
        // action in place.
        this.action = action;
    }

    /**
     * Each subclass returns a copy of its own type.
     */
    @Override
    protected abstract Object clone();
}

package com.bitmovin.player.api.offline.options;

/** An audio track that can be downloaded. */
public interface AudioOfflineOptionEntry extends OfflineOptionEntry {
    int getChannelCount();

    int getSampleRate();
}

package com.bitmovin.player.api.offline.options;

/** A video quality that can be downloaded. */
public interface VideoOfflineOptionEntry extends OfflineOptionEntry {
    int getWidth();

    int getHeight();

    float getFrameRate();
}

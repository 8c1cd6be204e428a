package com.bitmovin.player.api.offline.options;

/** The thumbnail track that can be downloaded. */
public interface ThumbnailOfflineOptionEntry extends OfflineOptionEntry {
}

package com.bitmovin.player.api.offline.options;

/** A subtitle track that can be downloaded. */
public interface TextOfflineOptionEntry extends OfflineOptionEntry {
}

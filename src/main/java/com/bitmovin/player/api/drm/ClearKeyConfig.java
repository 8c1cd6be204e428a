package com.bitmovin.player.api.drm;

import java.util.UUID;

/**
 * ClearKey DRM: the keys are given with the source instead of fetched from a licence server.
 */
public class ClearKeyConfig extends DrmConfig {
    public static final UUID UUID = new UUID(0xE2719D58A985B3C9L, 0x781AB030AF78D30EL);

    private final ClearKeyConfigEntry[] entries;

    public ClearKeyConfig(ClearKeyConfigEntry... entries) {
        super(null, UUID);
        this.entries = entries;
    }

    public ClearKeyConfigEntry[] getEntries() {
        return entries;
    }
}

package com.bitmovin.player.api.drm;

import java.util.UUID;

/** Widevine DRM with licences from {@code licenseUrl}. */
public class WidevineConfig extends DrmConfig {
    public static final UUID UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    public WidevineConfig(String licenseUrl) {
        super(licenseUrl, UUID);
    }
}

package com.bitmovin.player.api.drm;

import java.util.Map;
import java.util.UUID;

/**
 * DRM of a source: the scheme ({@link #getUuid()}), the licence server and the headers its
 * requests carry.
 */
public class DrmConfig {
    private final String licenseUrl;
    private final UUID uuid;
    private Map<String, String> httpHeaders;
    private boolean licenseRenewable = true;

    public DrmConfig(String licenseUrl, UUID uuid) {
        this.licenseUrl = licenseUrl;
        this.uuid = uuid;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public UUID getUuid() {
        return uuid;
    }

    public Map<String, String> getHttpHeaders() {
        return httpHeaders;
    }

    public void setHttpHeaders(Map<String, String> httpHeaders) {
        this.httpHeaders = httpHeaders;
    }

    /** Whether a licence may be renewed for offline playback. */
    public boolean isLicenseRenewable() {
        return licenseRenewable;
    }

    public void setLicenseRenewable(boolean licenseRenewable) {
        this.licenseRenewable = licenseRenewable;
    }
}

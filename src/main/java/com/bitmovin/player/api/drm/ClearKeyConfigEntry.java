package com.bitmovin.player.api.drm;

/**
 * One ClearKey: the content [key] and, where the stream has several, its key id [kid] (hex).
 */
public class ClearKeyConfigEntry {
    private final String key;
    private final String kid;

    public ClearKeyConfigEntry(String key, String kid) {
        this.key = key;
        this.kid = kid;
    }

    public ClearKeyConfigEntry(String key) {
        this(key, null);
    }

    public String getKey() {
        return key;
    }

    public String getKid() {
        return kid;
    }
}

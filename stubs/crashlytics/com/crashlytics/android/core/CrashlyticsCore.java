// Stand-in for com.crashlytics.android.core.CrashlyticsCore (the Crashlytics SDK is not served by a registry).
package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class CrashlyticsCore extends Kit {
    private final boolean disabled;
    private final Map<String, String> keys = new LinkedHashMap<>();

    private CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isDisabled() {
        return disabled;
    }

    /** Values a crash report would carry; nothing is kept while disabled. */
    public void setString(String key, String value) {
        if (!disabled) {
            keys.put(key, value);
        }
    }

    public Map<String, String> getKeys() {
        return Collections.unmodifiableMap(keys);
    }

    public static class Builder {
        private boolean disabled;

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}

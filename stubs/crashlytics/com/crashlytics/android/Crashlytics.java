// Stand-in for com.crashlytics.android.Crashlytics (the Crashlytics SDK is not served by a registry).
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static Crashlytics instance;

    private final CrashlyticsCore core;

    private Crashlytics(CrashlyticsCore core) {
        this.core = core;
        instance = this;
    }

    public CrashlyticsCore getCore() {
        return core;
    }

    /** The user and key values go to the core of the kit that Fabric started, as in the SDK. */
    private static CrashlyticsCore started() {
        return Fabric.isInitialized() && instance != null ? instance.core : null;
    }

    public static void setUserIdentifier(String identifier) {
        setString("userIdentifier", identifier);
    }

    public static void setUserEmail(String email) {
        setString("userEmail", email);
    }

    public static void setUserName(String name) {
        setString("userName", name);
    }

    public static void setString(String key, String value) {
        CrashlyticsCore core = started();
        if (core != null) {
            core.setString(key, value);
        }
    }

    public static class Builder {
        private CrashlyticsCore core = new CrashlyticsCore.Builder().build();

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core);
        }
    }
}

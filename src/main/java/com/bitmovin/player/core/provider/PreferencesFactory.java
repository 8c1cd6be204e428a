package com.bitmovin.player.core.provider;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Asks AndroidModule for SharedPreferences using the Context fetched on each get().
 */
public final class PreferencesFactory implements z7.b_2<SharedPreferences> {
    private final AndroidModule provider;
    private final s8.a_2<Context> contextProvider;

    @Override
    public SharedPreferences get() {
        return provide(this.provider, this.contextProvider.get());
    }

    public PreferencesFactory(AndroidModule androidModule, s8.a_2<Context> contextProvider) {
        this.provider = androidModule;
        this.contextProvider = contextProvider;
    }

    /**
     * This factory never selects a preferences file itself. The result passes through z7.d_2.c.
     */
    public static SharedPreferences provide(AndroidModule androidModule, Context context) {
        return z7.d_2.c(androidModule.sharedPreferences(context));
    }

    public static PreferencesFactory create(AndroidModule androidModule, s8.a_2<Context> contextProvider) {
        return new PreferencesFactory(androidModule, contextProvider);
    }
}

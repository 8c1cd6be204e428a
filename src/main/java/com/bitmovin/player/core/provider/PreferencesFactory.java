/*
 * Supplies SharedPreferences from AndroidModule.sharedPreferences for a Context taken from a
 * provider. get() fetches the Context on each call and passes it, together with the fixed module,
 * to the static provide.
 */
package com.bitmovin.player.core.provider;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesFactory implements dagger.internal.Factory<SharedPreferences> {
    private final AndroidModule provider;
    private final javax.inject.Provider<Context> contextProvider;

    @Override
    public SharedPreferences get() {
        // Every call reaches the module again, so any reuse of the SharedPreferences object is
        // left to AndroidModule.
        return provide(this.provider, this.contextProvider.get());
    }

    public PreferencesFactory(AndroidModule androidModule, javax.inject.Provider<Context> contextProvider) {
        this.provider = androidModule;
        this.contextProvider = contextProvider;
    }

    /**
     * This factory never selects a preferences file itself. The result passes through dagger.internal.Preconditions.checkNotNullFromProvides.
     */
    public static SharedPreferences provide(AndroidModule androidModule, Context context) {
        // A null from the module makes checkNotNullFromProvides throw NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(androidModule.sharedPreferences(context));
    }

    public static PreferencesFactory create(AndroidModule androidModule, javax.inject.Provider<Context> contextProvider) {
        return new PreferencesFactory(androidModule, contextProvider);
    }
}

/*
 * Supplies an android Handler built by AndroidModule.handler for a Looper obtained from a
 * provider. get() fetches the Looper on each call and delegates to the static provide.
 */
package com.bitmovin.player.core.provider;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory implements dagger.internal.Factory<Handler> {
    private final AndroidModule provider;
    private final javax.inject.Provider<Looper> looperProvider;

    @Override
    public Handler get() {
        // Each call asks the module again; whether that creates a new Handler depends on
        // AndroidModule, not on this factory.
        return provide(this.provider, this.looperProvider.get());
    }

    public HandlerFactory(AndroidModule androidModule, javax.inject.Provider<Looper> looperProvider) {
        this.provider = androidModule;
        this.looperProvider = looperProvider;
    }

    /**
     * The result passes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static Handler provide(AndroidModule androidModule, Looper looper) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(androidModule.handler(looper));
    }

    public static HandlerFactory create(AndroidModule androidModule, javax.inject.Provider<Looper> looperProvider) {
        return new HandlerFactory(androidModule, looperProvider);
    }
}

package com.bitmovin.player.core.provider;

import android.os.Handler;
import android.os.Looper;

/**
 * Asks AndroidModule for a Handler using the Looper fetched on each get(). LooperFactory yields a
 * value of that Looper type.
 */
public final class HandlerFactory implements z7.b_2<Handler> {
    private final AndroidModule provider;
    private final s8.a_2<Looper> looperProvider;

    @Override
    public Handler get() {
        return provide(this.provider, this.looperProvider.get());
    }

    public HandlerFactory(AndroidModule androidModule, s8.a_2<Looper> looperProvider) {
        this.provider = androidModule;
        this.looperProvider = looperProvider;
    }

    /**
     * The result passes through z7.d_2.c before it is returned.
     */
    public static Handler provide(AndroidModule androidModule, Looper looper) {
        return z7.d_2.c(androidModule.handler(looper));
    }

    public static HandlerFactory create(AndroidModule androidModule, s8.a_2<Looper> looperProvider) {
        return new HandlerFactory(androidModule, looperProvider);
    }
}

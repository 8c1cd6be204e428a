package com.bitmovin.player.core.provider;

import android.content.Context;
import android.os.Looper;

/**
 * Asks AndroidModule for a Looper using the Context fetched on each get(). HandlerFactory takes a
 * Looper of this same type.
 */
public final class LooperFactory implements z7.b_2<Looper> {
    private final AndroidModule provider;
    private final s8.a_2<Context> contextProvider;

    @Override
    public Looper get() {
        return provide(this.provider, this.contextProvider.get());
    }

    public LooperFactory(AndroidModule androidModule, s8.a_2<Context> contextProvider) {
        this.provider = androidModule;
        this.contextProvider = contextProvider;
    }

    public static Looper provide(AndroidModule androidModule, Context context) {
        // The result passes through z7.d_2.c before it is returned.
        return z7.d_2.c(androidModule.looper(context));
    }

    public static LooperFactory create(AndroidModule androidModule, s8.a_2<Context> contextProvider) {
        return new LooperFactory(androidModule, contextProvider);
    }
}

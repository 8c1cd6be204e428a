/*
 * Supplies a Looper from AndroidModule.looper given a Context. get() fetches the Context from its
 * provider and delegates to the static provide.
 */
package com.bitmovin.player.core.provider;

import android.content.Context;
import android.os.Looper;

public final class LooperFactory implements dagger.internal.Factory<Looper> {
    /**
     * The module is fixed at construction, while the Context is fetched from its provider every
     * time get() runs.
     */
    private final AndroidModule provider;
    private final javax.inject.Provider<Context> contextProvider;

    @Override
    public Looper get() {
        return provide(this.provider, this.contextProvider.get());
    }

    public LooperFactory(AndroidModule androidModule, javax.inject.Provider<Context> contextProvider) {
        this.provider = androidModule;
        this.contextProvider = contextProvider;
    }

    /**
     * A null from the module triggers a NullPointerException in the null check below rather than
     * yielding a null Looper.
     */
    public static Looper provide(AndroidModule androidModule, Context context) {
        // The result passes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
        return dagger.internal.Preconditions.checkNotNullFromProvides(androidModule.looper(context));
    }

    public static LooperFactory create(AndroidModule androidModule, javax.inject.Provider<Context> contextProvider) {
        return new LooperFactory(androidModule, contextProvider);
    }
}

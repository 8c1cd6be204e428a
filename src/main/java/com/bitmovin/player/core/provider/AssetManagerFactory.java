/*
 * Supplies an AssetManager by asking an AndroidModule that the factory keeps for its whole
 * lifetime, with the Context coming from a provider. get() fetches the Context and delegates to
 * the static provide, which code can also call directly.
 */
package com.bitmovin.player.core.provider;

import android.content.Context;
import android.content.res.AssetManager;

public final class AssetManagerFactory implements dagger.internal.Factory<AssetManager> {
    /**
     * A fixed module instance, passed in at construction, unlike the Context, which stays behind a
     * provider.
     */
    private final AndroidModule provider;
    private final javax.inject.Provider<Context> contextProvider;

    @Override
    public AssetManager get() {
        return provide(this.provider, this.contextProvider.get());
    }

    public AssetManagerFactory(AndroidModule androidModule, javax.inject.Provider<Context> contextProvider) {
        this.provider = androidModule;
        this.contextProvider = contextProvider;
    }

    /**
     * The Context is fetched on each get(), so the module is asked every time. Its result passes
     * through dagger.internal.Preconditions.checkNotNullFromProvides.
     */
    public static AssetManager provide(AndroidModule androidModule, Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(androidModule.assetManager(context));
    }

    public static AssetManagerFactory create(AndroidModule androidModule, javax.inject.Provider<Context> contextProvider) {
        return new AssetManagerFactory(androidModule, contextProvider);
    }
}

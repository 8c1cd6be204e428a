package com.bitmovin.player.core.provider;

import android.content.Context;
import android.content.res.AssetManager;

/**
 * Asks AndroidModule for an AssetManager for the given Context.
 */
public final class AssetManagerFactory implements z7.b_2<AssetManager> {
    private final AndroidModule provider;
    private final s8.a_2<Context> contextProvider;

    @Override
    public AssetManager get() {
        return provide(this.provider, this.contextProvider.get());
    }

    public AssetManagerFactory(AndroidModule androidModule, s8.a_2<Context> contextProvider) {
        this.provider = androidModule;
        this.contextProvider = contextProvider;
    }

    /**
     * The Context is fetched on each get(), so the module is asked every time. Its result passes
     * through z7.d_2.c.
     */
    public static AssetManager provide(AndroidModule androidModule, Context context) {
        return z7.d_2.c(androidModule.assetManager(context));
    }

    public static AssetManagerFactory create(AndroidModule androidModule, s8.a_2<Context> contextProvider) {
        return new AssetManagerFactory(androidModule, contextProvider);
    }
}

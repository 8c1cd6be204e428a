/*
 * Supplies the AdViewGroupHolder from AdsModule. get() and the static provide share one path, so
 * callers may bypass the factory instance.
 */
package com.bitmovin.player.core.provider;

/**
 * Takes the AdViewGroupHolder from a fixed AdsModule. On every get() the result passes through
 * dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class CacheProviderFactory implements dagger.internal.Factory<com.bitmovin.player.core.ads.AdViewGroupHolder> {
    private final AdsModule provider;

    @Override
    public com.bitmovin.player.core.ads.AdViewGroupHolder get() {
        return provide(this.provider);
    }

    public CacheProviderFactory(AdsModule adsModule) {
        this.provider = adsModule;
    }

    public static com.bitmovin.player.core.ads.AdViewGroupHolder provide(AdsModule adsModule) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
        // a missing holder fails here rather than later.
        return dagger.internal.Preconditions.checkNotNullFromProvides(adsModule.adViewGroupHolder());
    }

    public static CacheProviderFactory create(AdsModule adsModule) {
        return new CacheProviderFactory(adsModule);
    }
}

package com.bitmovin.player.core.provider;

/**
 * Takes the AdViewGroupHolder from a fixed AdsModule. On every get() the result passes through
 * z7.d_2.c.
 */
public final class CacheProviderFactory implements z7.b_2<com.bitmovin.player.core.ads.AdViewGroupHolder> {
    private final AdsModule provider;

    @Override
    public com.bitmovin.player.core.ads.AdViewGroupHolder get() {
        return provide(this.provider);
    }

    public CacheProviderFactory(AdsModule adsModule) {
        this.provider = adsModule;
    }

    public static com.bitmovin.player.core.ads.AdViewGroupHolder provide(AdsModule adsModule) {
        return z7.d_2.c(adsModule.adViewGroupHolder());
    }

    public static CacheProviderFactory create(AdsModule adsModule) {
        return new CacheProviderFactory(adsModule);
    }
}

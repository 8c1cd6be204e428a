/*
 * Hands out the AdsHolder taken from a ServiceModule held by the factory; get() forwards to the
 * static provide.
 */
package com.bitmovin.player.core.provider;

public final class BandwidthFactory implements dagger.internal.Factory<com.bitmovin.player.core.ads.AdsHolder> {
    private final ServiceModule provider;

    @Override
    public com.bitmovin.player.core.ads.AdsHolder get() {
        return provide(this.provider);
    }

    public BandwidthFactory(ServiceModule serviceModule) {
        this.provider = serviceModule;
    }

    public static com.bitmovin.player.core.ads.AdsHolder provide(ServiceModule serviceModule) {
        // Returned as the module gives it, with no null check in this code, so a null from the
        // module reaches the caller.
        return serviceModule.adsHolder();
    }

    public static BandwidthFactory create(ServiceModule serviceModule) {
        return new BandwidthFactory(serviceModule);
    }
}

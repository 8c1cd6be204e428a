/*
 * Hands out the AdsController taken from a ServiceModule held by the factory; get() forwards to
 * the static provide.
 */
package com.bitmovin.player.core.provider;

public final class TrackerFactory implements dagger.internal.Factory<com.bitmovin.player.core.ads.AdsController> {
    private final ServiceModule provider;

    @Override
    public com.bitmovin.player.core.ads.AdsController get() {
        return provide(this.provider);
    }

    public TrackerFactory(ServiceModule serviceModule) {
        this.provider = serviceModule;
    }

    public static com.bitmovin.player.core.ads.AdsController provide(ServiceModule serviceModule) {
        // Returned as the module gives it, with no null check, so a null from the module reaches
        // the caller.
        return serviceModule.adsController();
    }

    public static TrackerFactory create(ServiceModule serviceModule) {
        return new TrackerFactory(serviceModule);
    }
}

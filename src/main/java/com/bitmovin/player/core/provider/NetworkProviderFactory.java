/*
 * Exposes the CurrentTimeProvider obtained from a Source2 fixed at construction; get() forwards to
 * the static provide.
 */
package com.bitmovin.player.core.provider;

public final class NetworkProviderFactory implements dagger.internal.Factory<com.bitmovin.player.core.latency.CurrentTimeProvider> {
    private final Source2 provider;

    @Override
    public com.bitmovin.player.core.latency.CurrentTimeProvider get() {
        return provide(this.provider);
    }

    public NetworkProviderFactory(Source2 source) {
        this.provider = source;
    }

    public static com.bitmovin.player.core.latency.CurrentTimeProvider provide(Source2 source) {
        // Returned without a null check; the result is whatever Source2 gives on each call.
        return source.currentTimeProvider();
    }

    public static NetworkProviderFactory create(Source2 source) {
        return new NetworkProviderFactory(source);
    }
}

/*
 * Exposes the CastPlaybackCoordinator held by a Source2 given at construction; get() and the
 * static provide read it the same way.
 */
package com.bitmovin.player.core.provider;

public final class ServiceProviderFactory implements dagger.internal.Factory<com.bitmovin.player.core.cast.CastPlaybackCoordinator> {
    private final Source2 provider;

    @Override
    public com.bitmovin.player.core.cast.CastPlaybackCoordinator get() {
        return provide(this.provider);
    }

    public ServiceProviderFactory(Source2 source) {
        this.provider = source;
    }

    public static com.bitmovin.player.core.cast.CastPlaybackCoordinator provide(Source2 source) {
        // No null check, so a null from Source2 reaches the caller unchanged.
        return source.castPlaybackCoordinator();
    }

    public static ServiceProviderFactory create(Source2 source) {
        return new ServiceProviderFactory(source);
    }
}

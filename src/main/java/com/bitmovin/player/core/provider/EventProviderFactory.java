/*
 * Exposes the CastPlaylistLoader held by a Source2 passed in at construction; get() and the static
 * provide both read it from that Source2.
 */
package com.bitmovin.player.core.provider;

public final class EventProviderFactory implements dagger.internal.Factory<com.bitmovin.player.core.cast.CastPlaylistLoader> {
    private final Source2 provider;

    @Override
    public com.bitmovin.player.core.cast.CastPlaylistLoader get() {
        return provide(this.provider);
    }

    public EventProviderFactory(Source2 source) {
        this.provider = source;
    }

    public static com.bitmovin.player.core.cast.CastPlaylistLoader provide(Source2 source) {
        // No null check is applied, so a null from Source2 is returned as is.
        return source.castPlaylistLoader();
    }

    public static EventProviderFactory create(Source2 source) {
        return new EventProviderFactory(source);
    }
}

/*
 * Exposes the PlaybackService held by a Source2 fixed at construction; get() forwards to the
 * static provide.
 */
package com.bitmovin.player.core.provider;

public final class ReaderProviderFactory implements dagger.internal.Factory<com.bitmovin.player.core.playback.PlaybackService> {
    private final Source2 provider;

    @Override
    public com.bitmovin.player.core.playback.PlaybackService get() {
        return provide(this.provider);
    }

    public ReaderProviderFactory(Source2 source) {
        this.provider = source;
    }

    public static com.bitmovin.player.core.playback.PlaybackService provide(Source2 source) {
        // Unlike ReaderFactoryProvider, the value is not null-checked here, and Source2 is asked
        // again on each call.
        return source.playbackService();
    }

    public static ReaderProviderFactory create(Source2 source) {
        return new ReaderProviderFactory(source);
    }
}

/*
 * Exposes the AudioComponent held by a Source2 given at construction; get() and the static provide
 * read it the same way.
 */
package com.bitmovin.player.core.provider;

public final class PlayerUtilProviderFactory implements dagger.internal.Factory<com.bitmovin.player.core.audio.AudioComponent> {
    private final Source2 provider;

    @Override
    public com.bitmovin.player.core.audio.AudioComponent get() {
        return provide(this.provider);
    }

    public PlayerUtilProviderFactory(Source2 source) {
        this.provider = source;
    }

    public static com.bitmovin.player.core.audio.AudioComponent provide(Source2 source) {
        // No null check, so a null from Source2 reaches the caller.
        return source.audioComponent();
    }

    public static PlayerUtilProviderFactory create(Source2 source) {
        return new PlayerUtilProviderFactory(source);
    }
}

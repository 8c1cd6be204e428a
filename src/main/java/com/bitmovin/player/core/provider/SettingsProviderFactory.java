/*
 * Exposes the CastSourceHandler held by a Source2 given at construction; get() and the static
 * provide read it the same way.
 */
package com.bitmovin.player.core.provider;

public final class SettingsProviderFactory implements dagger.internal.Factory<com.bitmovin.player.core.cast.CastSourceHandler> {
    private final Source2 provider;

    @Override
    public com.bitmovin.player.core.cast.CastSourceHandler get() {
        return provide(this.provider);
    }

    public SettingsProviderFactory(Source2 source) {
        this.provider = source;
    }

    public static com.bitmovin.player.core.cast.CastSourceHandler provide(Source2 source) {
        // No null check, so a null from Source2 reaches the caller.
        return source.castSourceHandler();
    }

    public static SettingsProviderFactory create(Source2 source) {
        return new SettingsProviderFactory(source);
    }
}

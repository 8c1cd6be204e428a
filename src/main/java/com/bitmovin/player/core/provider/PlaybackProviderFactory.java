/*
 * Exposes the SessionManager held by a Source2 given at construction; get() and the static provide
 * read it the same way.
 */
package com.bitmovin.player.core.provider;

public final class PlaybackProviderFactory implements dagger.internal.Factory<com.bitmovin.player.core.session.SessionManager> {
    private final Source2 provider;

    @Override
    public com.bitmovin.player.core.session.SessionManager get() {
        return provide(this.provider);
    }

    public PlaybackProviderFactory(Source2 source) {
        this.provider = source;
    }

    public static com.bitmovin.player.core.session.SessionManager provide(Source2 source) {
        // No null check, so a null from Source2 reaches the caller.
        return source.sessionManager();
    }

    public static PlaybackProviderFactory create(Source2 source) {
        return new PlaybackProviderFactory(source);
    }
}

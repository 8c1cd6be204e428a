/*
 * Exposes the RemotePlayer held by a Source2 given at construction; get() and the static provide
 * read it the same way.
 */
package com.bitmovin.player.core.provider;

public final class StorageProviderFactory implements dagger.internal.Factory<com.bitmovin.player.core.playback.RemotePlayer> {
    private final Source2 provider;

    @Override
    public com.bitmovin.player.core.playback.RemotePlayer get() {
        return provide(this.provider);
    }

    public StorageProviderFactory(Source2 source) {
        this.provider = source;
    }

    public static com.bitmovin.player.core.playback.RemotePlayer provide(Source2 source) {
        // No null check, so a null from Source2 reaches the caller.
        return source.remotePlayer();
    }

    public static StorageProviderFactory create(Source2 source) {
        return new StorageProviderFactory(source);
    }
}

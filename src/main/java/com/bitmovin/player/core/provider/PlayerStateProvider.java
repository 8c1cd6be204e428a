/*
 * Builds a PlaybackStateFlow from a PlayerConfig and a PlaylistConfig by handing both to
 * PlayerModule.INSTANCE.providePlaybackStateFlow. On each get() the two stored providers are
 * queried, PlayerConfig first. The module's result is checked for null before it is returned.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.core.store.PlaybackStateFlow;

public final class PlayerStateProvider implements dagger.internal.Factory<PlaybackStateFlow> {
    private final javax.inject.Provider<PlayerConfig> configProvider;
    private final javax.inject.Provider<PlaylistConfig> playlistConfigProvider;

    public PlayerStateProvider(javax.inject.Provider<PlayerConfig> configProvider, javax.inject.Provider<PlaylistConfig> playlistConfigProvider) {
        this.configProvider = configProvider;
        this.playlistConfigProvider = playlistConfigProvider;
    }

    @Override
    public PlaybackStateFlow get() {
        return newPlayerState(configProvider.get(), playlistConfigProvider.get());
    }

    public static PlayerStateProvider create(javax.inject.Provider<PlayerConfig> configProvider, javax.inject.Provider<PlaylistConfig> playlistConfigProvider) {
        return new PlayerStateProvider(configProvider, playlistConfigProvider);
    }

    /**
     * Despite their provider-style names, these parameters hold the config values themselves. A
     * null result from the module makes checkNotNullFromProvides throw a NullPointerException.
     */
    public static PlaybackStateFlow newPlayerState(PlayerConfig configProvider, PlaylistConfig playlistConfigProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PlayerModule.INSTANCE.providePlaybackStateFlow(configProvider, playlistConfigProvider));
    }

}

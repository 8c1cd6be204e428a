/*
 * Obtains a PlaybackService from PlayerModule.INSTANCE.providePlaybackService, feeding it a
 * PlaybackController and a TimeService that are taken fresh from two stored providers on each
 * get(). The result passes through Preconditions.checkNotNullFromProvides, so a null from the
 * module surfaces as an exception rather than as a null PlaybackService.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.latency.TimeService;
import com.bitmovin.player.core.playback.PlaybackController;
import com.bitmovin.player.core.playback.PlaybackService;

public final class PlaybackControllerProvider implements dagger.internal.Factory<PlaybackService> {
    /**
     * Despite its name, this field supplies the PlaybackController, and configProvider below
     * supplies the TimeService.
     */
    private final javax.inject.Provider<com.bitmovin.player.core.playback.PlaybackController> contextProvider;
    private final javax.inject.Provider<com.bitmovin.player.core.latency.TimeService> configProvider;

    public PlaybackControllerProvider(javax.inject.Provider<PlaybackController> contextProvider, javax.inject.Provider<TimeService> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public PlaybackService get() {
        // The PlaybackController is fetched before the TimeService, because Java evaluates
        // arguments left to right.
        return newPlaybackController(contextProvider.get(), configProvider.get());
    }

    public static PlaybackControllerProvider create(javax.inject.Provider<PlaybackController> contextProvider, javax.inject.Provider<TimeService> configProvider) {
        return new PlaybackControllerProvider(contextProvider, configProvider);
    }

    public static PlaybackService newPlaybackController(PlaybackController context, com.bitmovin.player.core.latency.TimeService configProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PlayerModule.INSTANCE.providePlaybackService(context, configProvider));
    }

}

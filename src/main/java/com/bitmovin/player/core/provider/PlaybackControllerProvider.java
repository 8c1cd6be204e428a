package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.latency.TimeService;
import com.bitmovin.player.core.playback.PlaybackController;
import com.bitmovin.player.core.playback.PlaybackService;

public final class PlaybackControllerProvider implements di.Factory<PlaybackService> {
    /**
     * This field supplies the PlaybackController, and configProvider supplies the TimeService.
     * Both are resolved again on every get().
     */
    private final inject.Provider<com.bitmovin.player.core.playback.PlaybackController> contextProvider;
    private final inject.Provider<com.bitmovin.player.core.latency.TimeService> configProvider;

    public PlaybackControllerProvider(inject.Provider<PlaybackController> contextProvider, inject.Provider<TimeService> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public PlaybackService get() {
        return newPlaybackController(contextProvider.get(), configProvider.get());
    }

    public static PlaybackControllerProvider create(inject.Provider<PlaybackController> contextProvider, inject.Provider<TimeService> configProvider) {
        return new PlaybackControllerProvider(contextProvider, configProvider);
    }

    /**
     * The PlayerModule result passes through checkNotNull and is returned as a PlaybackService.
     * The controller is only an input, not the returned object.
     */
    public static PlaybackService newPlaybackController(PlaybackController context, com.bitmovin.player.core.latency.TimeService configProvider) {
        return di.Checks.checkNotNull(PlayerModule.INSTANCE.providePlaybackService(context, configProvider));
    }

}

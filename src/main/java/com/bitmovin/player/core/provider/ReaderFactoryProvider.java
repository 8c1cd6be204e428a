/*
 * Builds a PlaybackService through PlaybackServiceModule.playbackService from PlaybackComponents
 * and a TimeService. get() fetches PlaybackComponents, then TimeService, from their providers on
 * each call and delegates to the static provide. ReaderProviderFactory yields the same
 * PlaybackService type but reads it from a Source2 instead, so which path a component uses is
 * settled by how the factories are wired, not here.
 */
package com.bitmovin.player.core.provider;

public final class ReaderFactoryProvider implements dagger.internal.Factory<com.bitmovin.player.core.playback.PlaybackService> {
    private final javax.inject.Provider<com.bitmovin.player.core.playback.PlaybackComponents> playbackComponentsProvider;
    private final javax.inject.Provider<com.bitmovin.player.core.latency.TimeService> timeServiceProvider;

    @Override
    public com.bitmovin.player.core.playback.PlaybackService get() {
        return provide(this.playbackComponentsProvider.get(), this.timeServiceProvider.get());
    }

    /**
     * Stores the providers only; no dependency is created until get() runs.
     */
    public ReaderFactoryProvider(javax.inject.Provider<com.bitmovin.player.core.playback.PlaybackComponents> playbackComponentsProvider, javax.inject.Provider<com.bitmovin.player.core.latency.TimeService> timeServiceProvider) {
        this.playbackComponentsProvider = playbackComponentsProvider;
        this.timeServiceProvider = timeServiceProvider;
    }

    /**
     * The module's result passes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static com.bitmovin.player.core.playback.PlaybackService provide(com.bitmovin.player.core.playback.PlaybackComponents playbackComponents, com.bitmovin.player.core.latency.TimeService timeService) {
        // checkNotNullFromProvides throws NullPointerException for a null module result.
        return dagger.internal.Preconditions.checkNotNullFromProvides(PlaybackServiceModule.INSTANCE.playbackService(playbackComponents, timeService));
    }

    public static ReaderFactoryProvider create(javax.inject.Provider<com.bitmovin.player.core.playback.PlaybackComponents> playbackComponentsProvider, javax.inject.Provider<com.bitmovin.player.core.latency.TimeService> timeServiceProvider) {
        return new ReaderFactoryProvider(playbackComponentsProvider, timeServiceProvider);
    }
}

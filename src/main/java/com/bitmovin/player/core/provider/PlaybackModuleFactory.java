/*
 * Supplies an AdViewGroupHolder from a PlaybackModule kept for the factory's whole lifetime; get()
 * delegates to the static provide.
 */
package com.bitmovin.player.core.provider;

/**
 * Yields the AdViewGroupHolder straight from PlaybackModule. CacheProviderFactory yields the same
 * type from AdsModule, passing it through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class PlaybackModuleFactory implements dagger.internal.Factory<com.bitmovin.player.core.ads.AdViewGroupHolder> {
    /**
     * Set once in the constructor and read on every get().
     */
    private final PlaybackModule provider;

    @Override
    public com.bitmovin.player.core.ads.AdViewGroupHolder get() {
        return provide(this.provider);
    }

    public PlaybackModuleFactory(PlaybackModule playbackModule) {
        this.provider = playbackModule;
    }

    public static com.bitmovin.player.core.ads.AdViewGroupHolder provide(PlaybackModule playbackModule) {
        // No null check here, so a null holder from PlaybackModule passes straight to the caller.
        return playbackModule.adViewGroupHolder();
    }

    public static PlaybackModuleFactory create(PlaybackModule playbackModule) {
        return new PlaybackModuleFactory(playbackModule);
    }
}

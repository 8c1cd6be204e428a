/*
 * Assembles a DefaultPlaylist from eight dependencies: the player store, a SourceCollection, a
 * SourceProvider2, an EventEmitter, a LocalSourceLoader, a CastPlaylistLoader and two
 * PlaybackService values. The constructor only keeps the providers. get() fetches one value from
 * each provider and forwards them, in parameter order, to newInstance, which calls the
 * DefaultPlaylist constructor. Because create and newInstance are static, a caller holding ready
 * values can skip the providers entirely.
 */
package com.bitmovin.player.core.factory3;

import com.bitmovin.player.core.cast.CastPlaylistLoader;
import com.bitmovin.player.core.events.EventEmitter;
import com.bitmovin.player.core.playback.LocalSourceLoader;
import com.bitmovin.player.core.playback.PlaybackService;
import com.bitmovin.player.core.playback.SourceCollection;
import com.bitmovin.player.core.playback.SourceProvider2;
import com.bitmovin.player.core.store.PlayerStore2;

public final class SessionComponentFactory implements dagger.internal.Factory<DefaultPlaylist> {
    private final javax.inject.Provider<PlayerStore2> playerStoreProvider;
    private final javax.inject.Provider<SourceCollection> sourceCollectionProvider;
    private final javax.inject.Provider<SourceProvider2> sourceProvider2Provider;
    private final javax.inject.Provider<EventEmitter> eventEmitterProvider;
    private final javax.inject.Provider<LocalSourceLoader> localSourceLoaderProvider;
    private final javax.inject.Provider<CastPlaylistLoader> castPlaylistLoaderProvider;
    /**
     * The two PlaybackService providers share a type, so only their position tells them apart. The
     * first feeds the playbackService argument and the second feeds playbackServiceSecond.
     */
    private final javax.inject.Provider<PlaybackService> playbackServiceProvider;
    private final javax.inject.Provider<PlaybackService> playbackServiceSecondProvider;

    /**
     * Swapping the last two arguments here still compiles, because both are
     * Provider<PlaybackService>. It would, however, hand each service to the wrong DefaultPlaylist
     * slot.
     */
    public SessionComponentFactory(javax.inject.Provider<PlayerStore2> playerStoreProvider, javax.inject.Provider<SourceCollection> sourceCollectionProvider, javax.inject.Provider<SourceProvider2> sourceProvider2Provider, javax.inject.Provider<EventEmitter> eventEmitterProvider, javax.inject.Provider<LocalSourceLoader> localSourceLoaderProvider, javax.inject.Provider<CastPlaylistLoader> castPlaylistLoaderProvider, javax.inject.Provider<PlaybackService> playbackServiceProvider, javax.inject.Provider<PlaybackService> playbackServiceSecondProvider) {
        this.playerStoreProvider = playerStoreProvider;
        this.sourceCollectionProvider = sourceCollectionProvider;
        this.sourceProvider2Provider = sourceProvider2Provider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.localSourceLoaderProvider = localSourceLoaderProvider;
        this.castPlaylistLoaderProvider = castPlaylistLoaderProvider;
        this.playbackServiceProvider = playbackServiceProvider;
        this.playbackServiceSecondProvider = playbackServiceSecondProvider;
    }

    @Override
    public DefaultPlaylist get() {
        // Arguments are evaluated left to right, so the store provider is asked first and the
        // second PlaybackService provider last. Every call asks all eight providers again and
        // returns a new DefaultPlaylist.
        return newInstance(this.playerStoreProvider.get(), this.sourceCollectionProvider.get(), this.sourceProvider2Provider.get(), this.eventEmitterProvider.get(), this.localSourceLoaderProvider.get(), this.castPlaylistLoaderProvider.get(), this.playbackServiceProvider.get(), this.playbackServiceSecondProvider.get());
    }

    public static SessionComponentFactory create(javax.inject.Provider<PlayerStore2> playerStoreProvider, javax.inject.Provider<SourceCollection> sourceCollectionProvider, javax.inject.Provider<SourceProvider2> sourceProvider2Provider, javax.inject.Provider<EventEmitter> eventEmitterProvider, javax.inject.Provider<LocalSourceLoader> localSourceLoaderProvider, javax.inject.Provider<CastPlaylistLoader> castPlaylistLoaderProvider, javax.inject.Provider<PlaybackService> playbackServiceProvider, javax.inject.Provider<PlaybackService> playbackServiceSecondProvider) {
        return new SessionComponentFactory(playerStoreProvider, sourceCollectionProvider, sourceProvider2Provider, eventEmitterProvider, localSourceLoaderProvider, castPlaylistLoaderProvider, playbackServiceProvider, playbackServiceSecondProvider);
    }

    /**
     * Order matters for the two PlaybackService parameters: playbackService lands in the seventh
     * constructor slot and playbackServiceSecond in the eighth. The compiler cannot catch a mix-up
     * between them.
     */
    public static DefaultPlaylist newInstance(PlayerStore2 playerStore, SourceCollection sourceCollection, SourceProvider2 sourceProvider2, EventEmitter eventEmitter, LocalSourceLoader localSourceLoader, CastPlaylistLoader castPlaylistLoader, PlaybackService playbackService, PlaybackService playbackServiceSecond) {
        return new DefaultPlaylist(playerStore, sourceCollection, sourceProvider2, eventEmitter, localSourceLoader, castPlaylistLoader, playbackService, playbackServiceSecond);
    }
}

/*
 * Builds an ExoPlayerSourceSync from four dependencies: a PlayerStore2, a PlayerAdapter, an
 * EventEmitter and a SourceProvider2. Each dependency sits behind its own provider. get() fetches
 * all four and passes them to newInstance, which calls the constructor. Because create and
 * newInstance are static, callers can build the factory or the object without holding a factory
 * instance.
 */
package com.bitmovin.player.core.factory3;

import com.bitmovin.player.core.events.EventEmitter;
import com.bitmovin.player.core.exoplayer.PlayerAdapter;
import com.bitmovin.player.core.playback.SourceProvider2;
import com.bitmovin.player.core.store.PlayerStore2;

public final class ServiceComponentFactory implements dagger.internal.Factory<ExoPlayerSourceSync> {
    private final javax.inject.Provider<PlayerStore2> playerStoreProvider;
    private final javax.inject.Provider<PlayerAdapter> playerAdapterProvider;
    private final javax.inject.Provider<EventEmitter> eventEmitterProvider;
    private final javax.inject.Provider<SourceProvider2> sourceProvider2Provider;

    /**
     * Only stores the providers; nothing is fetched until get() runs.
     */
    public ServiceComponentFactory(javax.inject.Provider<PlayerStore2> playerStoreProvider, javax.inject.Provider<PlayerAdapter> playerAdapterProvider, javax.inject.Provider<EventEmitter> eventEmitterProvider, javax.inject.Provider<SourceProvider2> sourceProvider2Provider) {
        this.playerStoreProvider = playerStoreProvider;
        this.playerAdapterProvider = playerAdapterProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.sourceProvider2Provider = sourceProvider2Provider;
    }

    @Override
    public ExoPlayerSourceSync get() {
        // Java evaluates arguments left to right, so the providers are asked in field order, store
        // first. Every call asks all four again and returns a new ExoPlayerSourceSync.
        return newInstance(this.playerStoreProvider.get(), this.playerAdapterProvider.get(), this.eventEmitterProvider.get(), this.sourceProvider2Provider.get());
    }

    public static ServiceComponentFactory create(javax.inject.Provider<PlayerStore2> playerStoreProvider, javax.inject.Provider<PlayerAdapter> playerAdapterProvider, javax.inject.Provider<EventEmitter> eventEmitterProvider, javax.inject.Provider<SourceProvider2> sourceProvider2Provider) {
        return new ServiceComponentFactory(playerStoreProvider, playerAdapterProvider, eventEmitterProvider, sourceProvider2Provider);
    }

    public static ExoPlayerSourceSync newInstance(PlayerStore2 playerStore, PlayerAdapter playerAdapter, EventEmitter eventEmitter, SourceProvider2 sourceProvider2) {
        return new ExoPlayerSourceSync(playerStore, playerAdapter, eventEmitter, sourceProvider2);
    }
}

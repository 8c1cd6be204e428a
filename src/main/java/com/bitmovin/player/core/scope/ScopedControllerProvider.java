/*
 * Assembles a ScopedController from five injected parts: a String id, a ScopeProvider, a
 * SourceStore2, an EventEmitter4 and a PlayerAdapter. Each get() asks every provider once and
 * passes the values to newScopedController, which calls the constructor in that same order. A new
 * controller is made on every call.
 */
package com.bitmovin.player.core.scope;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.store.SourceStore2;
import com.bitmovin.player.core.events.EventEmitter4;
import com.bitmovin.player.core.exoplayer.PlayerAdapter;

public final class ScopedControllerProvider implements dagger.internal.Factory<ScopedController> {
    private final javax.inject.Provider<String> idProvider;
    private final javax.inject.Provider<ScopeProvider> scopeProvider;
    /**
     * The field names do not match their types here: playerProvider gives the SourceStore2,
     * storeProvider gives the EventEmitter4 and eventProvider gives the PlayerAdapter.
     */
    private final javax.inject.Provider<com.bitmovin.player.core.store.SourceStore2> playerProvider;

    private final javax.inject.Provider<com.bitmovin.player.core.events.EventEmitter4> storeProvider;

    private final javax.inject.Provider<com.bitmovin.player.core.exoplayer.PlayerAdapter> eventProvider;

    public ScopedControllerProvider(javax.inject.Provider<String> idProvider, javax.inject.Provider<ScopeProvider> scopeProvider, javax.inject.Provider<SourceStore2> playerProvider, javax.inject.Provider<EventEmitter4> storeProvider, javax.inject.Provider<PlayerAdapter> eventProvider) {
        this.idProvider = idProvider;
        this.scopeProvider = scopeProvider;
        this.playerProvider = playerProvider;
        this.storeProvider = storeProvider;
        this.eventProvider = eventProvider;
    }

    @Override
    public ScopedController get() {
        // The providers are queried left to right, id first and PlayerAdapter last, which matches
        // the constructor's parameter order.
        return newScopedController(idProvider.get(), scopeProvider.get(), playerProvider.get(), storeProvider.get(), eventProvider.get());
    }

    public static ScopedControllerProvider create(javax.inject.Provider<String> idProvider, javax.inject.Provider<ScopeProvider> scopeProvider, javax.inject.Provider<SourceStore2> playerProvider, javax.inject.Provider<EventEmitter4> storeProvider, javax.inject.Provider<PlayerAdapter> eventProvider) {
        return new ScopedControllerProvider(idProvider, scopeProvider, playerProvider, storeProvider, eventProvider);
    }

    /**
     * The arguments go to the constructor unchanged, with no checks made here.
     */
    public static ScopedController newScopedController(String id, ScopeProvider scopeProvider, SourceStore2 player, EventEmitter4 store, PlayerAdapter event) {
        return new ScopedController(id, scopeProvider, player, store, event);
    }

}

/*
 * Creates a ScopedService from a ScopeModule, an android Context, a PlaybackContext and an
 * EventEmitter. Every get() pulls one value from each of the four stored providers, in that order.
 * newScopedService then forwards them to the ScopedService constructor, giving a new service per
 * call.
 */
package com.bitmovin.player.core.scope;

import com.bitmovin.player.core.events.EventEmitter;
import com.bitmovin.player.core.playback.PlaybackContext;

public final class ScopedServiceProvider implements dagger.internal.Factory<ScopedService> {
    /**
     * moduleProvider is asked again on every get(), so if it returns a fresh ScopeModule each
     * time, each ScopedService gets its own module.
     */
    private final javax.inject.Provider<ScopeModule> moduleProvider;
    private final javax.inject.Provider<android.content.Context> contextProvider;
    /**
     * factoryProvider supplies a PlaybackContext and storeProvider supplies an EventEmitter.
     */
    private final javax.inject.Provider<com.bitmovin.player.core.playback.PlaybackContext> factoryProvider;
    private final javax.inject.Provider<com.bitmovin.player.core.events.EventEmitter> storeProvider;

    public ScopedServiceProvider(javax.inject.Provider<ScopeModule> moduleProvider, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<com.bitmovin.player.core.playback.PlaybackContext> factoryProvider, javax.inject.Provider<com.bitmovin.player.core.events.EventEmitter> storeProvider) {
        this.moduleProvider = moduleProvider;
        this.contextProvider = contextProvider;
        this.factoryProvider = factoryProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public ScopedService get() {
        // Java evaluates these calls left to right, so the module is fetched before the Context,
        // the PlaybackContext and the EventEmitter.
        return newScopedService(moduleProvider.get(), contextProvider.get(), factoryProvider.get(), storeProvider.get());
    }

    public static ScopedServiceProvider create(javax.inject.Provider<ScopeModule> moduleProvider, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<PlaybackContext> factoryProvider, javax.inject.Provider<EventEmitter> storeProvider) {
        return new ScopedServiceProvider(moduleProvider, contextProvider, factoryProvider, storeProvider);
    }

    /**
     * The parameters factory and store hold the PlaybackContext and the EventEmitter, and they are
     * passed on without checks.
     */
    public static ScopedService newScopedService(ScopeModule module, android.content.Context context, PlaybackContext factory, EventEmitter store) {
        return new ScopedService(module, context, factory, store);
    }

}

/*
 * Dagger factory that builds a PlayerErrorReporter from an Android Context and a
 * PlayerEventEmitter. An instance holds one provider for each dependency. Each get() pulls a value
 * from both providers and passes them to the static newInstance, so every call returns a new
 * reporter. The static create() wraps two providers in a factory, and newInstance() builds a
 * reporter directly from ready values.
 */
package com.bitmovin.player.core.errors;

import android.content.Context;

import com.bitmovin.player.core.events.PlayerEventEmitter;

public final class ContextBoundFactory implements dagger.internal.Factory<PlayerErrorReporter> {

    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<PlayerEventEmitter> eventEmitterProvider;

    public ContextBoundFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<PlayerEventEmitter> eventEmitterProvider) {
        this.contextProvider = contextProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    @Override
    public PlayerErrorReporter get() {
        // Context is fetched before the emitter, so if either provider has side effects, they run
        // in that order.
        return newInstance(this.contextProvider.get(), this.eventEmitterProvider.get());
    }

    public static ContextBoundFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<PlayerEventEmitter> eventEmitterProvider) {
        return new ContextBoundFactory(contextProvider, eventEmitterProvider);
    }

    public static PlayerErrorReporter newInstance(Context context, PlayerEventEmitter eventEmitter) {
        return new PlayerErrorReporter(context, eventEmitter);
    }
}

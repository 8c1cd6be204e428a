/*
 * Dagger factory that builds a SourceEventReporter from an Android Context and a
 * SourceEventEmitter. An instance holds one provider for each dependency. Each get() pulls a value
 * from both providers and passes them to the static newInstance, so every call returns a new
 * reporter. The static create() wraps two providers in a factory, and newInstance() builds a
 * reporter directly from ready values.
 */
package com.bitmovin.player.core.errors;

import android.content.Context;

import com.bitmovin.player.core.events.SourceEventEmitter;

public final class SourceFactory implements dagger.internal.Factory<SourceEventReporter> {

    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<SourceEventEmitter> eventEmitterProvider;

    public SourceFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<SourceEventEmitter> eventEmitterProvider) {
        this.contextProvider = contextProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    @Override
    public SourceEventReporter get() {
        return newInstance(this.contextProvider.get(), this.eventEmitterProvider.get());
    }

    public static SourceFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<SourceEventEmitter> eventEmitterProvider) {
        return new SourceFactory(contextProvider, eventEmitterProvider);
    }

    public static SourceEventReporter newInstance(Context context, SourceEventEmitter eventEmitter) {
        return new SourceEventReporter(context, eventEmitter);
    }
}

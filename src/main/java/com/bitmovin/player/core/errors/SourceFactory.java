package com.bitmovin.player.core.errors;

import android.content.Context;

import com.bitmovin.player.core.events.SourceEventEmitter;

/**
 * Builds a SourceEventReporter from a context and an event emitter. Neither value is fetched until
 * get() is called.
 */
public final class SourceFactory implements dagger.internal.Factory<SourceEventReporter> {

    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<SourceEventEmitter> eventEmitterProvider;

    public SourceFactory(javax.inject.Provider<Context> provider, javax.inject.Provider<SourceEventEmitter> provider2) {
        this.contextProvider = provider;
        this.eventEmitterProvider = provider2;
    }

    /**
     * Each call creates a new reporter, and nothing is cached here.
     */
    @Override
    public SourceEventReporter get() {
        return newInstance(this.contextProvider.get(), this.eventEmitterProvider.get());
    }

    public static SourceFactory create(javax.inject.Provider<Context> provider, javax.inject.Provider<SourceEventEmitter> provider2) {
        return new SourceFactory(provider, provider2);
    }

    public static SourceEventReporter newInstance(Context context, SourceEventEmitter eventEmitter) {
        return new SourceEventReporter(context, eventEmitter);
    }
}

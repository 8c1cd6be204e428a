package com.bitmovin.player.core.errors;

import android.content.Context;

import com.bitmovin.player.core.events.EventEmitter3;

/**
 * Builds a PlayerErrorReporter from a context and an event emitter. Neither value is fetched until
 * get() is called.
 */
public final class ContextBoundFactory implements z7.b_2<PlayerErrorReporter> {

    private final s8.a_2<Context> contextProvider;

    private final s8.a_2<EventEmitter3> eventEmitterProvider;

    public ContextBoundFactory(s8.a_2<Context> provider, s8.a_2<EventEmitter3> provider2) {
        this.contextProvider = provider;
        this.eventEmitterProvider = provider2;
    }

    /**
     * Each call creates a new reporter, and nothing is cached here.
     */
    @Override
    public PlayerErrorReporter get() {
        return newInstance(this.contextProvider.get(), this.eventEmitterProvider.get());
    }

    public static ContextBoundFactory create(s8.a_2<Context> provider, s8.a_2<EventEmitter3> provider2) {
        return new ContextBoundFactory(provider, provider2);
    }

    public static PlayerErrorReporter newInstance(Context context, EventEmitter3 eventEmitter3) {
        return new PlayerErrorReporter(context, eventEmitter3);
    }
}

/*
 * Builds an EmptyPlaylist from an EventEmitter: get() pulls the emitter from its provider and
 * hands it to newInstance, which callers holding an emitter can also use directly.
 */
package com.bitmovin.player.core.factory3;

import com.bitmovin.player.core.events.EventEmitter;

public final class ManagerFactory implements dagger.internal.Factory<EmptyPlaylist> {
    private final javax.inject.Provider<EventEmitter> eventEmitterProvider;

    public ManagerFactory(javax.inject.Provider<EventEmitter> eventEmitterProvider) {
        this.eventEmitterProvider = eventEmitterProvider;
    }

    @Override
    public EmptyPlaylist get() {
        // The provider is asked on every call, so each get() yields a new EmptyPlaylist.
        return newInstance(this.eventEmitterProvider.get());
    }

    public static ManagerFactory create(javax.inject.Provider<EventEmitter> eventEmitterProvider) {
        return new ManagerFactory(eventEmitterProvider);
    }

    public static EmptyPlaylist newInstance(EventEmitter eventEmitter) {
        return new EmptyPlaylist(eventEmitter);
    }
}

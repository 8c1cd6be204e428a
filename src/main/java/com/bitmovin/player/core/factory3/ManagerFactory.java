package com.bitmovin.player.core.factory3;

import com.bitmovin.player.core.events.EventEmitter3;

/**
 * Builds an EmptyPlaylist, which needs only the event emitter. Every get() returns a new instance.
 */
public final class ManagerFactory implements dagger.internal.Factory<EmptyPlaylist> {
    private final javax.inject.Provider<EventEmitter3> eventEmitter3Provider;

    public ManagerFactory(javax.inject.Provider<EventEmitter3> eventEmitter3Provider) {
        this.eventEmitter3Provider = eventEmitter3Provider;
    }

    @Override
    public EmptyPlaylist get() {
        return newInstance(this.eventEmitter3Provider.get());
    }

    public static ManagerFactory create(javax.inject.Provider<EventEmitter3> eventEmitter3Provider) {
        return new ManagerFactory(eventEmitter3Provider);
    }

    public static EmptyPlaylist newInstance(EventEmitter3 eventEmitter3) {
        return new EmptyPlaylist(eventEmitter3);
    }
}

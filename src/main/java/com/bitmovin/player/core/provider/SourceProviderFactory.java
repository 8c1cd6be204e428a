package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.events.EventEmitter;
import com.bitmovin.player.core.events.EventEmitterAware;

/**
 * Builds an EventEmitter4 via EventModule from an EventEmitterAware and an EventEmitter.
 */
public final class SourceProviderFactory implements dagger.internal.Factory<com.bitmovin.player.core.events.EventEmitter4> {
    private final javax.inject.Provider<EventEmitterAware> eventEmitterAwareProvider;
    private final javax.inject.Provider<EventEmitter> eventEmitterProvider;

    @Override
    public com.bitmovin.player.core.events.EventEmitter4 get() {
        // EventEmitterAware is fetched before EventEmitter. Both are fetched on every call, so
        // each get() makes a new module call.
        return provide(this.eventEmitterAwareProvider.get(), this.eventEmitterProvider.get());
    }

    public SourceProviderFactory(javax.inject.Provider<EventEmitterAware> eventEmitterAwareProvider, javax.inject.Provider<EventEmitter> eventEmitterProvider) {
        this.eventEmitterAwareProvider = eventEmitterAwareProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    /**
     * The module's result passes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static com.bitmovin.player.core.events.EventEmitter4 provide(EventEmitterAware eventEmitterAware, EventEmitter eventEmitter) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(EventModule.INSTANCE.eventEmitter4(eventEmitterAware, eventEmitter));
    }

    public static SourceProviderFactory create(javax.inject.Provider<EventEmitterAware> eventEmitterAwareProvider, javax.inject.Provider<EventEmitter> eventEmitterProvider) {
        return new SourceProviderFactory(eventEmitterAwareProvider, eventEmitterProvider);
    }
}

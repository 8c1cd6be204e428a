package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.events.EventEmitterAware;

/**
 * Builds an EventEmitter4 via EventModule from an EventEmitterAware and an EventEmitter3.
 */
public final class SourceProviderFactory implements dagger.internal.Factory<com.bitmovin.player.core.events.EventEmitter4> {
    private final javax.inject.Provider<EventEmitterAware> eventEmitterAwareProvider;
    private final javax.inject.Provider<EventEmitter3> eventEmitter3Provider;

    @Override
    public com.bitmovin.player.core.events.EventEmitter4 get() {
        // EventEmitterAware is fetched before EventEmitter3. Both are fetched on every call, so
        // each get() makes a new module call.
        return provide(this.eventEmitterAwareProvider.get(), this.eventEmitter3Provider.get());
    }

    public SourceProviderFactory(javax.inject.Provider<EventEmitterAware> eventEmitterAwareProvider, javax.inject.Provider<EventEmitter3> eventEmitter3Provider) {
        this.eventEmitterAwareProvider = eventEmitterAwareProvider;
        this.eventEmitter3Provider = eventEmitter3Provider;
    }

    /**
     * The module's result passes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static com.bitmovin.player.core.events.EventEmitter4 provide(EventEmitterAware eventEmitterAware, EventEmitter3 eventEmitter3) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(EventModule.INSTANCE.eventEmitter4(eventEmitterAware, eventEmitter3));
    }

    public static SourceProviderFactory create(javax.inject.Provider<EventEmitterAware> eventEmitterAwareProvider, javax.inject.Provider<EventEmitter3> eventEmitter3Provider) {
        return new SourceProviderFactory(eventEmitterAwareProvider, eventEmitter3Provider);
    }
}

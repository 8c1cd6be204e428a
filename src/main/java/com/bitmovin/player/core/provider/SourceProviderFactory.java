package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.events.EventEmitterAware;

/**
 * Builds an EventEmitter4 via EventModule from an EventEmitterAware and an EventEmitter3.
 */
public final class SourceProviderFactory implements z7.b_2<com.bitmovin.player.core.events.EventEmitter4> {
    private final s8.a_2<EventEmitterAware> eventEmitterAwareProvider;
    private final s8.a_2<EventEmitter3> eventEmitter3Provider;

    @Override
    public com.bitmovin.player.core.events.EventEmitter4 get() {
        // EventEmitterAware is fetched before EventEmitter3. Both are fetched on every call, so
        // each get() makes a new module call.
        return provide(this.eventEmitterAwareProvider.get(), this.eventEmitter3Provider.get());
    }

    public SourceProviderFactory(s8.a_2<EventEmitterAware> eventEmitterAwareProvider, s8.a_2<EventEmitter3> eventEmitter3Provider) {
        this.eventEmitterAwareProvider = eventEmitterAwareProvider;
        this.eventEmitter3Provider = eventEmitter3Provider;
    }

    /**
     * The module's result passes through z7.d_2.c before it is returned.
     */
    public static com.bitmovin.player.core.events.EventEmitter4 provide(EventEmitterAware eventEmitterAware, EventEmitter3 eventEmitter3) {
        return z7.d_2.c(EventModule.INSTANCE.eventEmitter4(eventEmitterAware, eventEmitter3));
    }

    public static SourceProviderFactory create(s8.a_2<EventEmitterAware> eventEmitterAwareProvider, s8.a_2<EventEmitter3> eventEmitter3Provider) {
        return new SourceProviderFactory(eventEmitterAwareProvider, eventEmitter3Provider);
    }
}

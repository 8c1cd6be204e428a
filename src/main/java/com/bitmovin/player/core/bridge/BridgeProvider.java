package com.bitmovin.player.core.bridge;

import com.bitmovin.player.core.events.EventEmitter;

public final class BridgeProvider implements di.Factory<EventBridge> {
    private final inject.Provider<com.bitmovin.player.core.events.EventEmitter> factoryProvider;

    public BridgeProvider(inject.Provider<com.bitmovin.player.core.events.EventEmitter> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public EventBridge get() {
        return newBridge(factoryProvider.get());
    }

    public static BridgeProvider create(inject.Provider<EventEmitter> factoryProvider) {
        return new BridgeProvider(factoryProvider);
    }

    /**
     * This creates a new EventBridge around the given EventEmitter each time. The parameter named
     * factory is that emitter.
     */
    public static EventBridge newBridge(EventEmitter factory) {
        return new EventBridge(factory);
    }

}

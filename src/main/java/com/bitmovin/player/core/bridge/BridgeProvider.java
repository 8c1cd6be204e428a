package com.bitmovin.player.core.bridge;

import com.bitmovin.player.core.events.EventEmitter3;

public final class BridgeProvider implements di.Factory<EventBridge> {
    private final inject.Provider<com.bitmovin.player.core.events.EventEmitter3> factoryProvider;

    public BridgeProvider(inject.Provider<com.bitmovin.player.core.events.EventEmitter3> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public EventBridge get() {
        return newBridge(factoryProvider.get());
    }

    public static BridgeProvider create(inject.Provider<EventEmitter3> factoryProvider) {
        return new BridgeProvider(factoryProvider);
    }

    /**
     * This creates a new EventBridge around the given EventEmitter3 each time. The parameter named
     * factory is that emitter.
     */
    public static EventBridge newBridge(EventEmitter3 factory) {
        return new EventBridge(factory);
    }

}

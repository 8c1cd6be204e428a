/*
 * Builds a TimeBridge around a TimeService. Each get() pulls one TimeService from the stored
 * provider and passes it to newBridge2, which constructs a fresh TimeBridge. create offers a
 * static way to build the factory in place of the constructor.
 */
package com.bitmovin.player.core.bridge;

import com.bitmovin.player.core.latency.TimeService;

public final class BridgeProvider2 implements di.Factory<TimeBridge> {
    private final inject.Provider<com.bitmovin.player.core.latency.TimeService> factoryProvider;

    public BridgeProvider2(inject.Provider<TimeService> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public TimeBridge get() {
        return newBridge2(factoryProvider.get());
    }

    public static BridgeProvider2 create(inject.Provider<TimeService> factoryProvider) {
        return new BridgeProvider2(factoryProvider);
    }

    public static TimeBridge newBridge2(TimeService factory) {
        return new TimeBridge(factory);
    }

}

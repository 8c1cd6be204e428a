// Stand-in for Mux's QoS analytics SDK: hears the events an EventBus dispatches.
package com.mux.stats.sdk.core.events;

public interface IEventListener {
    void handle(IEvent event);
}

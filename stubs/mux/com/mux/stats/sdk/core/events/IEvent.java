// Stand-in for Mux's QoS analytics SDK (not served by Maven Central): an event the player reports.
package com.mux.stats.sdk.core.events;

public interface IEvent {
    String getType();
}

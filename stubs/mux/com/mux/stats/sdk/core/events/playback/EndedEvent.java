// Stand-in for Mux's QoS analytics SDK: the player's "ended" event.
package com.mux.stats.sdk.core.events.playback;

import com.mux.stats.sdk.core.events.IEvent;

public class EndedEvent implements IEvent {
    public EndedEvent(Object playerData) {}

    @Override
    public String getType() { return "ended"; }
}

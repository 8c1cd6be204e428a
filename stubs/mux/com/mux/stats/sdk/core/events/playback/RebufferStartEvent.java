// Stand-in for Mux's QoS analytics SDK: the player's "rebufferstart" event.
package com.mux.stats.sdk.core.events.playback;

import com.mux.stats.sdk.core.events.IEvent;

public class RebufferStartEvent implements IEvent {
    public RebufferStartEvent(Object playerData) {}

    @Override
    public String getType() { return "rebufferstart"; }
}

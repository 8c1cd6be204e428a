// Stand-in for Mux's QoS analytics SDK: the player's "pause" event.
package com.mux.stats.sdk.core.events.playback;

import com.mux.stats.sdk.core.events.IEvent;

public class PauseEvent implements IEvent {
    public PauseEvent(Object playerData) {}

    @Override
    public String getType() { return "pause"; }
}

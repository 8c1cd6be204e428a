// Stand-in for Mux's QoS analytics SDK: the player's "play" event.
package com.mux.stats.sdk.core.events.playback;

import com.mux.stats.sdk.core.events.IEvent;

public class PlayEvent implements IEvent {
    public PlayEvent(Object playerData) {}

    @Override
    public String getType() { return "play"; }
}

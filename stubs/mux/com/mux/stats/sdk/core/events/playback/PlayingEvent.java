// Stand-in for Mux's QoS analytics SDK: the player's "playing" event.
package com.mux.stats.sdk.core.events.playback;

import com.mux.stats.sdk.core.events.IEvent;

public class PlayingEvent implements IEvent {
    public PlayingEvent(Object playerData) {}

    @Override
    public String getType() { return "playing"; }
}

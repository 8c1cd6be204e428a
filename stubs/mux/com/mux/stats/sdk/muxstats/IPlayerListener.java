// Stand-in for Mux's QoS analytics SDK: what MuxStats reads from the player with each event.
package com.mux.stats.sdk.muxstats;

public interface IPlayerListener {
    long getCurrentPosition();
    String getMimeType();
    int getPlayerViewHeight();
    int getPlayerViewWidth();
    Long getSourceDuration();
    Integer getSourceHeight();
    Integer getSourceWidth();
    boolean isBuffering();
    boolean isPaused();
}

// Stand-in for Mux's QoS analytics SDK: accepts each event of a view, counts it, and sends it as a beacon.
package com.mux.stats.sdk.muxstats;

import com.mux.stats.sdk.core.events.IEvent;
import com.mux.stats.sdk.core.events.IEventListener;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class MuxStats implements IEventListener {
    private static IDevice hostDevice;
    private static INetworkRequest hostNetworkApi;

    private final IPlayerListener player;
    private final String playerName;
    private final CustomerPlayerData playerData;
    private final CustomerVideoData videoData;
    private final Map<String, Integer> counts = new LinkedHashMap<>();
    private int playerWidth, playerHeight, screenWidth, screenHeight;
    private boolean released;

    public MuxStats(IPlayerListener player, String playerName, CustomerPlayerData playerData,
                    CustomerVideoData videoData) {
        this.player = player;
        this.playerName = playerName;
        this.playerData = playerData;
        this.videoData = videoData;
    }

    public static void setHostDevice(IDevice device) { hostDevice = device; }

    public static void setHostNetworkApi(INetworkRequest networkApi) { hostNetworkApi = networkApi; }

    /**
     * Each accepted event is sent at once as a single plain-text line of type, player name, video
     * id and position, and the stored sizes and host device are never read. The Mux SDK instead
     * builds its beacons from the full view, device and player data.
     */
    @Override
    public synchronized void handle(IEvent event) {
        if (released) return;
        counts.merge(event.getType(), 1, Integer::sum);
        if (hostNetworkApi != null) {
            String beacon = event.getType() + " player=" + playerName + " video=" + videoData.getVideoId()
                + " position=" + player.getCurrentPosition();
            hostNetworkApi.send(playerData.getEnvironmentKey(), Collections.singletonList(beacon));
        }
    }

    /** How many events of each type this view has accepted. */
    public synchronized Map<String, Integer> getEventCounts() { return new LinkedHashMap<>(counts); }

    public void setPlayerSize(int width, int height) { playerWidth = width; playerHeight = height; }

    public void setScreenSize(int width, int height) { screenWidth = width; screenHeight = height; }

    public synchronized void release() { released = true; }
}

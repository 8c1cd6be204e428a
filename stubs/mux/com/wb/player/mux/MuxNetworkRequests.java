// Stand-in for the sender of Mux QoS beacons to Mux's collector (no such server here): accepts and counts them.
package com.wb.player.mux;

import com.mux.stats.sdk.muxstats.INetworkRequest;
import java.util.List;

public class MuxNetworkRequests implements INetworkRequest {
    private int sent;

    @Override
    public synchronized void send(String environmentKey, List<String> beacons) {
        sent += beacons.size();
    }

    public synchronized int getSent() { return sent; }
}

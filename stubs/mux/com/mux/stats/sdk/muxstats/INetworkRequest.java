// Stand-in for Mux's QoS analytics SDK: sends a batch of beacons for an environment key.
package com.mux.stats.sdk.muxstats;

import java.util.List;

public interface INetworkRequest {
    void send(String environmentKey, List<String> beacons);
}

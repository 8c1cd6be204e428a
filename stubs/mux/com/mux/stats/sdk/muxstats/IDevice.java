// Stand-in for Mux's QoS analytics SDK: the device and app a view is reported from.
package com.mux.stats.sdk.muxstats;

public interface IDevice {
    String getAppName();
    String getAppVersion();
    String getDeviceId();
    String getHardwareArchitecture();
    String getManufacturer();
    String getModelName();
    String getOSFamily();
    String getOSVersion();
    String getPlayerSoftware();
    String getPlayerVersion();
    String getPluginName();
    String getPluginVersion();
    void outputLog(String tag, String msg);
}

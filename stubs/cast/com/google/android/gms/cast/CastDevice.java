// Stand-in for Google Cast: a cast device; here the one stand-in device, with no real receiver.
package com.google.android.gms.cast;

public class CastDevice {
    private final String friendlyName;

    public CastDevice(String friendlyName) { this.friendlyName = friendlyName; }

    public String getFriendlyName() { return friendlyName; }
}

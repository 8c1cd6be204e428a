// Stand-in for Google Cast: how a sender launches the receiver application.
package com.google.android.gms.cast;

public class LaunchOptions {
    /**
     * There are just two options here; the library's LaunchOptions also carries a launch language,
     * set through Builder.setLocale.
     */
    private boolean androidReceiverCompatible, relaunchIfRunning;

    public boolean getAndroidReceiverCompatible() { return androidReceiverCompatible; }
    public boolean getRelaunchIfRunning() { return relaunchIfRunning; }

    public static class Builder {
        private final LaunchOptions options = new LaunchOptions();

        public Builder setAndroidReceiverCompatible(boolean value) { options.androidReceiverCompatible = value; return this; }
        public Builder setRelaunchIfRunning(boolean value) { options.relaunchIfRunning = value; return this; }
        public LaunchOptions build() { return options; }
    }
}

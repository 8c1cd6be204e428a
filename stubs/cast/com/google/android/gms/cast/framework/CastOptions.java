// Stand-in for Google Cast: the receiver application id, launch and media options.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;

public class CastOptions {
    private String receiverApplicationId;
    private LaunchOptions launchOptions;
    private CastMediaOptions castMediaOptions;

    public String getReceiverApplicationId() { return receiverApplicationId; }
    public LaunchOptions getLaunchOptions() { return launchOptions; }
    public CastMediaOptions getCastMediaOptions() { return castMediaOptions; }

    public static class Builder {
        private final CastOptions options = new CastOptions();

        public Builder setReceiverApplicationId(String id) { options.receiverApplicationId = id; return this; }
        public Builder setLaunchOptions(LaunchOptions launchOptions) { options.launchOptions = launchOptions; return this; }
        public Builder setCastMediaOptions(CastMediaOptions mediaOptions) { options.castMediaOptions = mediaOptions; return this; }
        /**
         * build() hands back the builder's own instance, so setters called after it still change
         * the result; the public builder makes a new CastOptions.
         */
        public CastOptions build() { return options; }
    }
}

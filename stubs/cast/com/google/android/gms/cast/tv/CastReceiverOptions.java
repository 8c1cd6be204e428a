// Stand-in for Cast TV: the receiver's namespaces, launch check and status text.
package com.google.android.gms.cast.tv;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class CastReceiverOptions {
    private List<String> customNamespaces = new ArrayList<>();
    private LaunchRequestChecker launchRequestChecker;
    private String statusText;

    public List<String> getCustomNamespaces() { return customNamespaces; }
    public LaunchRequestChecker getLaunchRequestChecker() { return launchRequestChecker; }
    public String getStatusText() { return statusText; }

    public static class Builder {
        private final CastReceiverOptions options = new CastReceiverOptions();

        /**
         * The context is neither kept nor read.
         */
        public Builder(Context context) {}

        public Builder setCustomNamespaces(List<String> namespaces) { options.customNamespaces = new ArrayList<>(namespaces); return this; }
        public Builder setLaunchRequestChecker(LaunchRequestChecker checker) { options.launchRequestChecker = checker; return this; }
        public Builder setStatusText(String statusText) { options.statusText = statusText; return this; }
        /**
         * Returns the builder's own instance, so later setters still change it.
         */
        public CastReceiverOptions build() { return options; }
    }
}

// Stand-in for Google Cast: the notification and expanded controller a cast session uses.
package com.google.android.gms.cast.framework.media;

public class CastMediaOptions {
    private NotificationOptions notificationOptions;
    private String expandedControllerActivityClassName;

    public NotificationOptions getNotificationOptions() { return notificationOptions; }
    public String getExpandedControllerActivityClassName() { return expandedControllerActivityClassName; }

    public static class Builder {
        private final CastMediaOptions options = new CastMediaOptions();

        public Builder setNotificationOptions(NotificationOptions notificationOptions) { options.notificationOptions = notificationOptions; return this; }
        public Builder setExpandedControllerActivityClassName(String className) { options.expandedControllerActivityClassName = className; return this; }
        /**
         * Returns the builder's own instance, so later setter calls still change it, unlike the
         * public builder.
         */
        public CastMediaOptions build() { return options; }
    }
}

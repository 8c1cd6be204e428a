// Stand-in for Google Cast: the cast notification's actions and the screen it opens.
package com.google.android.gms.cast.framework.media;

import java.util.ArrayList;
import java.util.List;

public class NotificationOptions {
    private List<String> actions = new ArrayList<>();
    private int[] compatActionIndices = new int[0];
    private String targetActivityClassName;

    public List<String> getActions() { return actions; }
    public int[] getCompatActionIndices() { return compatActionIndices; }
    public String getTargetActivityClassName() { return targetActivityClassName; }

    public static class Builder {
        private final NotificationOptions options = new NotificationOptions();

        /**
         * Both lists are copied without checks; the public builder rejects too many compat indices
         * or any index outside the actions list.
         */
        public Builder setActions(List<String> actions, int[] compatActionIndices) {
            options.actions = new ArrayList<>(actions);
            options.compatActionIndices = compatActionIndices.clone();
            return this;
        }

        public Builder setTargetActivityClassName(String className) { options.targetActivityClassName = className; return this; }
        public NotificationOptions build() { return options; }
    }
}

// Stand-in for Cast TV: receives a sender's load and resume requests.
package com.google.android.gms.cast.tv.media;

import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public abstract class MediaLoadCommandCallback {
    public Task<MediaLoadRequestData> onLoad(String senderId, MediaLoadRequestData loadRequestData) {
        return Tasks.forException(new UnsupportedOperationException("load"));
    }

    public Task<MediaLoadRequestData> onResumeSession(String senderId, MediaResumeSessionRequestData resumeSessionRequestData) {
        return Tasks.forException(new UnsupportedOperationException("resume"));
    }
}

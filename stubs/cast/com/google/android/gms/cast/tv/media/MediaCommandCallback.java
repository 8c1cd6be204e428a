// Stand-in for Cast TV: receives a sender's media commands.
package com.google.android.gms.cast.tv.media;

import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.List;

public abstract class MediaCommandCallback {
    public Task<Void> onQueueUpdate(String senderId, QueueUpdateRequestData queueUpdateRequestData) {
        return Tasks.forResult(null);
    }

    public Task<Void> onSelectTracksByType(String senderId, int type, List<MediaTrack> tracks) {
        return Tasks.forResult(null);
    }

    public Task<Void> onUserAction(String senderId, UserActionRequestData userActionRequestData) {
        return Tasks.forResult(null);
    }
}

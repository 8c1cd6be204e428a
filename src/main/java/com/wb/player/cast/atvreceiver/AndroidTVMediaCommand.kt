/*
 * Handles Cast media commands on the Android TV receiver: track-selection requests go to a
 * settable callback, while queue updates and user actions keep the base class behaviour.
 */
package com.wb.player.cast.atvreceiver

import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.tv.media.MediaCommandCallback
import com.google.android.gms.cast.tv.media.QueueUpdateRequestData
import com.google.android.gms.cast.tv.media.UserActionRequestData
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class AndroidTVMediaCommand : MediaCommandCallback() {

    override fun onQueueUpdate(senderId: String?, requestData: QueueUpdateRequestData): Task<Void> {
        return super.onQueueUpdate(senderId, requestData)
    }

    /**
     * Receives the track type and the requested tracks; while it is null, selection requests still
     * complete but do nothing.
     */
    var onMediaTrackSelect: ((Int, List<MediaTrack?>) -> Unit)? = null

    override fun onSelectTracksByType(
        senderId: String?,
        type: Int,
        mediaTrackList: List<MediaTrack?>
    ): Task<Void> {
        // Tasks.call runs the block on the main thread, and the task completes with null once the
        // callback returns.
        return Tasks.call {
            onMediaTrackSelect?.invoke(type, mediaTrackList)
            return@call null
        }
    }

    override fun onUserAction(senderId: String?, userActionData: UserActionRequestData): Task<Void> {
        return super.onUserAction(senderId, userActionData)
    }
}

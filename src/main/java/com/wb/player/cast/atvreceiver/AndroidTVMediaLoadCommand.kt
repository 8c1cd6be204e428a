/*
 * Accepts Cast load requests on the receiver and hands their custom data to the player activity.
 * onLoad returns a task that completes only after the activity has processed the request on the
 * main thread, while the media manager is updated and the status is broadcast right away.
 */
package com.wb.player.cast.atvreceiver

import android.os.Handler
import android.os.Looper
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.tv.CastReceiverContext
import com.google.android.gms.cast.tv.media.MediaLoadCommandCallback
import com.google.android.gms.cast.tv.media.MediaResumeSessionRequestData
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.wb.player.main.PlayerActivity

class AndroidTVMediaLoadCommand(val player: PlayerActivity) : MediaLoadCommandCallback() {

    override fun onLoad(senderId: String?, mediaLoadRequestData: MediaLoadRequestData): Task<MediaLoadRequestData> {
        val taskCompletionSource = TaskCompletionSource<MediaLoadRequestData>()

        // The post defers processReceiver, so setDataFromLoad and broadcastMediaStatus below run
        // before it.
        Handler(Looper.getMainLooper()).post {
            val json = mediaLoadRequestData.mediaInfo?.customData

            player.processReceiver(json, mediaLoadRequestData)

            // Completes the returned task with the same request object that was received.
            taskCompletionSource.setResult(mediaLoadRequestData)
        }

        CastReceiverContext.getInstance().mediaManager.setDataFromLoad(mediaLoadRequestData)
        CastReceiverContext.getInstance().mediaManager.broadcastMediaStatus()

        return taskCompletionSource.task
    }

    override fun onResumeSession(
        senderId: String?,
        mediaResumeRequestData: MediaResumeSessionRequestData
    ): Task<MediaLoadRequestData> {
        return super.onResumeSession(senderId, mediaResumeRequestData)
    }
}

/*
 * Reacts to a Cast remote media client. Media errors are logged through Timber with their reason,
 * type and detailed code. The first status update hands playback from the player activity over to
 * the expanded Cast controls, with a half-second delay on the main looper.
 */
package com.wb.player.main

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.wb.player.cast.ExpandedControlsActivity
import timber.log.Timber

class PlayCastCallback(
    private val remoteMediaClient: RemoteMediaClient,
    private val activity: PlayerActivity,
) : RemoteMediaClient.Callback() {
    override fun onMediaError(mediaError: MediaError) {
        super.onMediaError(mediaError)
        Timber.e(mediaError.reason)
        Timber.e(mediaError.type)
        Timber.e("Error number is = ${mediaError.detailedErrorCode}")
    }

    /**
     * The first status update schedules a switch to expanded controls; the player activity finishes
     * just before the expanded controls activity starts.
     */
    override fun onStatusUpdated() {
        // Unregistering before anything else stops later status updates from scheduling more
        // activity switches.
        remoteMediaClient.unregisterCallback(this)
        val intent = Intent(activity, ExpandedControlsActivity::class.java)
        val handler = Handler(Looper.getMainLooper())
        // The 500 ms delay runs on the main looper, so finish and startActivity happen on the UI
        // thread even if the callback arrives elsewhere.
        handler.postDelayed({
            activity.finish()
            activity.startActivity(intent)
        }, 500)
    }
}

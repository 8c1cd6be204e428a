/*
 * Puts a started flag in front of media3's RequirementsWatcher so that only the first start, and
 * the first stop after it, reach the base class. A repeated start returns requirements.d(context)
 * and does not restart watching.
 */
package com.bitmovin.player.core.scheduler

import android.content.Context
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.exoplayer.scheduler.RequirementsWatcher

/**
 * Ignores repeated start and stop calls.
 */
internal class DownloadScheduler(
    context: Context,
    listener: RequirementsWatcher.Listener,
    requirements: Requirements,
) : RequirementsWatcher(context, listener, requirements) {

    private var started: Boolean = false

    override fun start(): Int {
        synchronized(started) {
            if (started) {
                return requirements.d(context)
            }

            started = true
        }

        return super.start()
    }

    override fun stop() {
        synchronized(started) {
            if (!started) {
                // A stop without a matching earlier start does nothing and does not call
                // super.stop().
                return
            }

            started = false
        }

        super.stop()
    }
}

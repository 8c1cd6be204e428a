/*
 * Turns raw device rotation readings into a fixed requested orientation on the activity. It
 * switches only when a reading lies within 5 degrees of 0, 90, 180 or 270; readings between those
 * bands leave the current request unchanged.
 */
package com.wb.player.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import kotlin.math.abs

class PlayerOrientationListener(private val activity: Activity) : OrientationEventListener(activity) {

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onOrientationChanged(orientation: Int) {
        when {
            // Example: a reading of 93 gives abs(3) < 5, so reverse landscape is chosen. Readings
            // of 45 or 357 match no branch. The OrientationEventListener value -1 for an unknown
            // orientation gives abs(-1) = 1 and lands on portrait.
            abs(orientation) < ROTATION_THRESHOLD -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            abs(orientation - 90) < ROTATION_THRESHOLD -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            abs(orientation - 180) < ROTATION_THRESHOLD -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            abs(orientation - 270) < ROTATION_THRESHOLD -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    companion object {
        /**
         * Strict bound in degrees: a difference of exactly 5 does not match.
         */
        const val ROTATION_THRESHOLD = 5
    }
}

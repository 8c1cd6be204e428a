/*
 * Sets the activity's decor view system UI flags to hide or show the status and navigation bars,
 * and reports when the bars come back. Each setter replaces the whole flag set instead of adding
 * to it. All of them keep the three LAYOUT flags, so content stays laid out behind the bars and
 * does not jump when the bars toggle. The hide variants differ only in the last flag, which
 * decides how a user brings the bars back.
 */
package com.wb.player.extensions

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.view.View

import androidx.appcompat.app.AppCompatActivity

/**
 * Apply the immersive mode.
 */
fun AppCompatActivity.hideSystemUIImmersive() {
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_FULLSCREEN or
        // With plain IMMERSIVE, bars revealed by a swipe stay visible until they are hidden again.
        View.SYSTEM_UI_FLAG_IMMERSIVE
}

/**
 * Apply the sticky immersive mode.
 */
fun AppCompatActivity.hideSystemUIStickyImmersive() {
    window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            // With STICKY, bars revealed by a swipe show only briefly and hide again on their own.
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
}

/**
 * Apply the lean back mode.
 */
fun AppCompatActivity.hideSystemUILeanBack() {
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
        // With no IMMERSIVE flag, any touch on the screen reveals the bars.
        View.SYSTEM_UI_FLAG_FULLSCREEN
}

fun Activity.isTelevision(): Boolean {
    val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
    return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
}

/**
 * Apply the default view.
 */
fun AppCompatActivity.showSystemUI() {
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}

/**
 * Set a listener on the visible window, present or absent system bars.
 */
fun AppCompatActivity.onSystemUIVisible(action: () -> Unit) {
    window.decorView.setOnSystemUiVisibilityChangeListener {
        // The action runs only when the FULLSCREEN bit is cleared, such as after a reveal; each
        // call replaces any earlier listener on the decor view.
        if (it and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
            action.invoke()
        }
    }
}

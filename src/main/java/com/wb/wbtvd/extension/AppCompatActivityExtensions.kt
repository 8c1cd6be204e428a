package com.wb.wbtvd.extension

import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Set LEAN BACK system UI visibilities
 */
inline fun AppCompatActivity.hideSystemUILeanBack() {
    // Without an IMMERSIVE flag, the next touch anywhere clears the hide flags and the bars
    // return.
    window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}

/**
 * Set IMMERSIVE system UI visibilities
 */
inline fun AppCompatActivity.hideSystemUIImmersive() {
    // IMMERSIVE keeps the bars hidden during interaction; an edge swipe shows them and clears the
    // flags.
    window.decorView.systemUiVisibility =
        (View.SYSTEM_UI_FLAG_IMMERSIVE or

                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                // Hide the nav bar and status bar
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
}

/**
 * Set STICKY IMMERSIVE system UI visibilities
 */
inline fun AppCompatActivity.hideSystemUIStickyImmersive() {
    // With IMMERSIVE_STICKY an edge swipe shows the bars only briefly and the flags stay set.
    window.decorView.systemUiVisibility =
        (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or

                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                // Hide the nav bar and status bar
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
}

/**
 * Show system UI
 */
inline fun AppCompatActivity.showSystemUI() {
    // Layout flags stay set so content does not shift when the bars appear.
    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
}

/**
 * [action] that is executed whenever system UI is visible.
 */
inline fun AppCompatActivity.onSystemUIVisible(crossinline action: () -> Unit) {
    // Replaces any earlier listener. A clear FULLSCREEN bit means the status bar is showing.
    window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
        if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            action()
        }
    }
}

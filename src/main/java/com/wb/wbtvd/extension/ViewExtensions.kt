package com.wb.wbtvd.extension

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Util method to scale In view from 0f to 1f
 */
fun View.scaleIn(millis: Long) {
    // Posting to the main looper lets this be called from any thread; the reset and animation run
    // later on the main thread.
    with(Handler(Looper.getMainLooper())) {
        post {
            scaleX = 0f
            scaleY = 0f

            // Scale is zeroed before showing so the view never flashes at full size.
            visibility = View.VISIBLE
            animate()
                .scaleX(1f).scaleY(1f)
                .setDuration(millis)
                .setInterpolator(OvershootInterpolator())
                .start()
        }
    }
}

/**
 * Util method to fade In a view to 1f
 */
fun View.fadeIn(millis: Long) {
    // Visibility is left as is, so a GONE or INVISIBLE view stays hidden.
    with(animate()) {
        alpha(1f)
        setDuration(millis)
        setInterpolator(LinearInterpolator())
        start()
    }
}

/**
 * Util method to fade In a view from the given alpha to 1f
 */
fun View.fadeIn(
    fromAlpha: Float,
    millis: Long
) {
    // Alpha is set first so the fade starts from fromAlpha rather than the current value.
    this.alpha = fromAlpha
    visibility = View.VISIBLE
    with(animate()) {
        alpha(1f)
        setDuration(millis)
        setInterpolator(AccelerateInterpolator())
        start()
    }
}

/**
 * Util method to fade out a view from 1f to 0f
 */
fun View.fadeOut(millis: Long) {
    // start() is not called; the animator starts on its own on the next frame.
    with(animate()) {
        alpha(0f)
        setDuration(millis)
        setInterpolator(LinearInterpolator())
        withStartAction { visibility = View.VISIBLE }
        // GONE also removes the view from layout, not just from sight.
        withEndAction { visibility = View.GONE }
    }
}

/**
 * Converts dp into px
 */
fun Int.dpToPx(context: Context): Int {
    val resources: Resources? = context.resources
    // Example: 16 at density 2.0 gives 32 px; the result is truncated, so 1 at density 1.5 gives
    // 1.
    val px = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        resources?.displayMetrics
    )
    return px.toInt()
}

/**
 * Hide keyboard
 */
fun View.hideKeyboard() {
    ((context.getSystemService(Context.INPUT_METHOD_SERVICE)) as? InputMethodManager)
        ?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Show keyboard
 */
fun View.showKeyboard() {
    ((context.getSystemService(Context.INPUT_METHOD_SERVICE)) as? InputMethodManager)
        ?.toggleSoftInputFromWindow(this.applicationWindowToken, InputMethodManager.SHOW_IMPLICIT, 0)
}

/**
 * Set margins to the view on runtime
 */
fun View.setConstraintLayoutMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    // Does nothing unless the view has ConstraintLayout params; null arguments keep the current
    // margin.
    val params = layoutParams as? ConstraintLayout.LayoutParams ?: return
    params.setMargins(
        left ?: params.leftMargin,
        top ?: params.topMargin,
        right ?: params.rightMargin,
        bottom ?: params.bottomMargin
    )
    // Reassigning layoutParams requests a layout so the new margins apply.
    layoutParams = params
}

fun View.setRelativeLayoutMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    val params = layoutParams as? RelativeLayout.LayoutParams ?: return
    params.setMargins(
        left ?: params.leftMargin,
        top ?: params.topMargin,
        right ?: params.rightMargin,
        bottom ?: params.bottomMargin
    )
    layoutParams = params
}

/**
 * Blocks the possibility to double click on a view when some actions are performed after a click
 * e.g: async operations, open dialog
 */
fun View.blockDoubleClick() {
    // A disabled view ignores clicks; both flags come back after 500 ms even if the action is
    // still running.
    this.isClickable = false
    this.isEnabled = false
    postDelayed({
        this.isClickable = true
        this.isEnabled = true
    }, 500)
}

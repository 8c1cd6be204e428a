/*
 * Converts dp to pixels, fades views in and out, and updates margins on children of constraint and
 * frame layouts.
 */
package com.wb.player.extensions

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The result is truncated, not rounded: 16 dp at density 2.0 gives 32 px, and 1 dp at density 1.5
 * gives 1 px.
 */
fun Int.dpToPx(context: Context): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), context.resources?.displayMetrics
    ).toInt()
}

fun View.fadeIn(fromAlpha: Float = 0f, millis: Long = 200L) {
    // Alpha is set before the view becomes visible, so it does not flash at full opacity.
    alpha = fromAlpha
    visibility = View.VISIBLE
    animate()
        .alpha(1f)
        .setDuration(millis)
        .setInterpolator(AccelerateInterpolator())
        .start()
}

fun View.fadeOut(millis: Long = 200L) {
    animate()
        .alpha(0f)
        .setDuration(millis)
        .setInterpolator(LinearInterpolator())
        .withEndAction {
            // GONE is applied only after the fade ends, so the view keeps its layout space while
            // fading.
            visibility = View.GONE
        }
}

fun View.setConstraintLayoutMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    // Returns silently if the view is not in this layout type. A null argument keeps the current
    // margin in pixels, so passing only top = 8 changes just the top.
    val layoutParams = this.layoutParams as? ConstraintLayout.LayoutParams ?: return
    layoutParams.setMargins(
        left ?: layoutParams.leftMargin,
        top ?: layoutParams.topMargin,
        right ?: layoutParams.rightMargin,
        bottom ?: layoutParams.bottomMargin
    )
    // Reassigning the params requests a new layout so the changed margins take effect.
    this.layoutParams = layoutParams
}

fun View.setFrameLayoutMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    val layoutParams = this.layoutParams as? FrameLayout.LayoutParams ?: return
    layoutParams.setMargins(
        left ?: layoutParams.leftMargin,
        top ?: layoutParams.topMargin,
        right ?: layoutParams.rightMargin,
        bottom ?: layoutParams.bottomMargin
    )
    this.layoutParams = layoutParams
}

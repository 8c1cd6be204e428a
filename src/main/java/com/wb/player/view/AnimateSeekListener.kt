/*
 * Shows the given TextView at partial opacity when an animation starts. Only a cancel hides it
 * again and resets its alpha and horizontal offset; repeat and end leave it as it is.
 */
package com.wb.player.view

import android.view.View
import android.widget.TextView

class AnimateSeekListener internal constructor(
  private val textView: TextView,
) : android.animation.Animator.AnimatorListener {

  override fun onAnimationRepeat(animation: android.animation.Animator) = Unit

  override fun onAnimationEnd(animation: android.animation.Animator) = Unit

  override fun onAnimationCancel(animation: android.animation.Animator) {
    textView.visibility = View.GONE
    textView.alpha = 0f
    textView.translationX = 0f
  }

  override fun onAnimationStart(animation: android.animation.Animator) {
    textView.alpha = 0.3f
    textView.visibility = View.VISIBLE
  }
}

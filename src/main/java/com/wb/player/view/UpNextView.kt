/*
 * A card for the next item, showing a title, an episode line, a thumbnail and a circular
 * countdown. startRunning drives the countdown with a Timer whose task posts progress steps to the
 * UI thread; when the ring reaches its max the card stops and clicks itself, which runs the
 * listener forceNext installed. The shutDown flag, set by the close button, blocks restarts until
 * startOver clears it. setActions replaces the constructors' close handler, so after it the close
 * button only calls onDismiss.
 */
package com.wb.player.view

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.wb.player.R
import com.wb.player.databinding.UpNextViewBinding
import com.wb.player.extensions.isTelevision
import java.util.Timer
import java.util.TimerTask

class UpNextView : UpNextParent {
  private var uiHideTimer: Timer? = null
  private var uiHideTask: TimerTask? = null
  /**
   * Milliseconds in one countdown second.
   */
  private val oneSecond = 1000
  /**
   * Both the timer period in milliseconds and the progress added per tick, so the ring advances in
   * real time.
   */
  private val pace = 50
  /**
   * 10 * 1000 = 10000 ms at the default DURATION.
   */
  private var totalProgress = DURATION * oneSecond
  /**
   * Keeps startRunning from starting a second timer and is checked before the automatic click.
   */
  var isRunning = false
  var shutDown = false
  var binding: UpNextViewBinding

  /**
   * All three constructors run the same setup: inflate and bind the layout, size to content, set
   * the background, wire the close button and make the card focusable.
   */
  constructor(context: Context) : super(context) {
    inflate(context, R.layout.up_next_view, this)
    binding = UpNextViewBinding.bind(this)
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    setBackgroundColor(ContextCompat.getColor(context, R.color.upNextBackground))
    background = ContextCompat.getDrawable(context, R.drawable.upnext_drawable)

    binding.forceCloseButton.setOnClickListener {
      stopAndHide()
      shutDown = true
    }
    isFocusable = true
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    inflate(context, R.layout.up_next_view, this)
    binding = UpNextViewBinding.bind(this)
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    setBackgroundColor(ContextCompat.getColor(context, R.color.upNextBackground))
    background = ContextCompat.getDrawable(context, R.drawable.upnext_drawable)
    binding.forceCloseButton.setOnClickListener {
      stopAndHide()
      shutDown = true
    }
    isFocusable = true
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs,
      defStyleAttr) {
    inflate(context, R.layout.up_next_view, this)
    binding = UpNextViewBinding.bind(this)
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    setBackgroundColor(ContextCompat.getColor(context, R.color.upNextBackground))
    background = ContextCompat.getDrawable(context, R.drawable.upnext_drawable)
    binding.forceCloseButton.setOnClickListener {
      stopAndHide()
      shutDown = true
    }
    isFocusable = true
  }

  /**
   * Thumbnail loading is skipped only when the context is an Activity that is finishing.
   */
  override fun setData(title: String, episode: String, thumbnailUrl: String) {
    binding.upNextTitle.text = title
    binding.upNextEpisode.text = episode
    context.run {
      if (this is Activity) {
        if (!this.isFinishing) {
          loadImage(thumbnailUrl)
        }
      } else {
        loadImage(thumbnailUrl)
      }
    }
  }

  private fun loadImage(thumbnailUrl: String) {
    Glide.with(context)
        .load(thumbnailUrl)
        .apply(RequestOptions().centerCrop())
        .into(binding.upNextImage)
  }

  override fun setActions(onSkip: () -> Unit, onDismiss: () -> Unit) {
    binding.upNextPlay.setOnClickListener {
      onSkip()
    }
    binding.forceCloseButton.setOnClickListener {
      onDismiss()
    }
  }

  /**
   * Outside television, landscape adds right padding from upNextPaddingRight and any other
   * orientation removes it; on television padding is left unchanged.
   */
  override fun onConfigurationChanged(newConfig: Configuration?) {
    super.onConfigurationChanged(newConfig)
    val isTv = context.isTelevision()
    if (!isTv) {
      if (newConfig != null && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        val paddingRightSize = context.resources.getDimensionPixelSize(R.dimen.upNextPaddingRight)
        setPadding(0, 0, paddingRightSize, 0)
      } else {
        setPadding(0, 0, 0, 0)
      }
    }
  }

  /**
   * remaining is seconds left, and 0 starts the ring empty. With remaining 4, progress is (10 - 4)
   * * 1000 = 6000 against max 11000, so 5000 ms of 50 ms ticks follow before the click.
   */
  fun startRunning(remaining: Int = 0) {
    if (isRunning || shutDown) {
      return
    }
    binding.circularProgress.apply {
      max = totalProgress + oneSecond
      progress = if (remaining != 0) (DURATION - remaining) * oneSecond else remaining
    }
    isRunning = true
    uiHideTimer = Timer()

    uiHideTask = object : TimerTask() {
      override fun run() {
        // Returns without posting once stop has cleared the task or the timer.
        if (uiHideTask == null || uiHideTimer == null) return

        // Progress is changed only on the UI thread, so each tick is posted to the view.
        post {
          binding.circularProgress.run {
            progress = progress.plus(pace)
            // Progress steps by 50 from a multiple of 1000, so it lands exactly on max; the
            // isRunning check stops a step posted before stop from clicking.
            if (max == progress && isRunning) {
              stop()
              this@UpNextView.performClick()
            }
          }
        }
      }
    }
    uiHideTimer?.scheduleAtFixedRate(uiHideTask, /* delay = */ 0, /* period = */ pace.toLong())
  }

  /**
   * Clearing both references lets the tick guard see the timer as stopped and lets startRunning
   * build a new one.
   */
  fun stop() {
    isRunning = false
    uiHideTask?.cancel()
    uiHideTask = null
    uiHideTimer?.cancel()
    uiHideTimer?.purge()
    uiHideTimer = null
  }

  fun stopAndHide() {
    stop()
    if (visibility == View.VISIBLE) visibility = View.GONE
  }

  /**
   * Only the ring is hidden; a running countdown still ticks and auto-clicks.
   */
  override fun noAnimation() {
    binding.circularProgress.visibility = View.GONE
  }

  fun isEmpty(): Boolean {
    return (binding.upNextTitle.text.isNullOrEmpty() && binding.upNextEpisode.text.isNullOrEmpty())
  }

  fun startOver() {
    shutDown = false
  }

  fun focusCloseButton() {
    findViewById<ImageButton>(R.id.forceCloseButton)!!.requestFocus()
  }

  fun focusParent() {
    requestFocus()
  }

  /**
   * Replaces the card's own click listener; a manual click and the countdown's click both stop the
   * timer before calling onForceNext.
   */
  fun forceNext(onForceNext: () -> Unit) {
    setOnClickListener {
      stop()
      onForceNext()
    }
  }

  companion object {
    /**
     * Countdown length in seconds.
     */
    const val DURATION = 10
  }
}

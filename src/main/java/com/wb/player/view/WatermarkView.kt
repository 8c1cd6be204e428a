/*
 * Shows a half-transparent text watermark over its parent area that keeps reappearing at a random
 * spot. start sets up an Rx timer whose ticks arrive on the main thread and call show. show sets
 * the text, picks random margins through randomizePosition, and runs the shared fade-in, hold and
 * fade-out animation. stop ends the timer and cancels that animation. text1 and text2 should be
 * set before ticks arrive; a null value shows as an empty string.
 */
package com.wb.player.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.random.Random
import com.wb.player.R
import com.wb.player.databinding.ViewWatermarkBinding
import com.wb.player.extensions.isPortrait
import com.wb.player.extensions.isTelevision
import java.util.concurrent.TimeUnit

class WatermarkView : RelativeLayout {
	lateinit var binding: ViewWatermarkBinding

	/**
	 * Built on first use, after a constructor has bound binding, and reused by every show.
	 */
	private val fadeInAndOut: AnimatorSet by lazy { createFadeInAndOutAnimation() }
	/**
	 * Subscription from the latest start; stop disposes it.
	 */
	var disposable: Disposable? = null

	var text1: String? = null
	var text2: String? = null

	private val margin: Int

	constructor(context: Context) : super(context) {
		inflate(context, R.layout.view_watermark, this)
		binding = ViewWatermarkBinding.bind(this)
		layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		margin = resources.getDimensionPixelSize(R.dimen.watermarkMargin)
		// The text starts invisible, and only the animations raise its alpha.
		findViewById<TextView>(R.id.watermarkText)!!.alpha = 0F
		invalidate()
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		inflate(context, R.layout.view_watermark, this)
		binding = ViewWatermarkBinding.bind(this)
		layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		margin = resources.getDimensionPixelSize(R.dimen.watermarkMargin)
		findViewById<TextView>(R.id.watermarkText)!!.alpha = 0F
		invalidate()
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		inflate(context, R.layout.view_watermark, this)
		binding = ViewWatermarkBinding.bind(this)
		layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		margin = resources.getDimensionPixelSize(R.dimen.watermarkMargin)
		findViewById<TextView>(R.id.watermarkText)!!.alpha = 0F
		invalidate()
	}


	/**
	 * Sets random leftMargin and topMargin inside this view, and does nothing until the view has a
	 * nonzero width and height.
	 */
	private fun randomizePosition(textView: TextView) {
		val parentWidth = (textView.parent as WatermarkView).width
		if (parentWidth == 0) {
			return
		}

		val parentHeight = (textView.parent as WatermarkView).height
		if (parentHeight == 0) {
			return
		}

		textView.measure(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT
		)
		val measuredWidth = binding.watermarkText.measuredWidth

		var topStart: Int
		var topEnd: Int
		// In portrait the top offset stays within plus or minus margin. In landscape it runs from
		// minus half the height up to the height less margin: with height 1000 and margin 40 it is
		// drawn from -500 up to 959.
		if (context.isPortrait())
		{
			topStart = -margin
			topEnd = margin
		}
		else
		{
			topStart = -(parentHeight / 2)
			topEnd = parentHeight - margin
		}

		var leftStart: Int = margin
		var leftEnd: Int = parentWidth - measuredWidth
		// When the text is too wide to fit after the margin, the left offset falls back to 0..9.
		if (leftStart >= leftEnd) {
			leftStart = 0
			leftEnd = 10
		}
		val currentPosition = LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT
		)
		// Random.nextInt(from, until) throws when until is not above from. The error is printed,
		// and any margin not yet set stays 0.
		try {
			currentPosition.leftMargin = Random.nextInt(leftStart, leftEnd)
			currentPosition.topMargin = Random.nextInt(topStart, topEnd)
		} catch (ex: IllegalArgumentException) {
			ex.printStackTrace()
		}
		textView.layoutParams = currentPosition
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		// A height of 1000 with a line height of 50 gives 20 centered lines. A view shorter than
		// one line is left unchanged.
		val linesCount = h / binding.watermarkText.lineHeight
		if (linesCount > 0) {
			binding.watermarkText.setLines(linesCount)
			binding.watermarkText.gravity = Gravity.CENTER
		}
	}

	/**
	 * Fades in to half opacity over 3.5 s, holds for 20 s, then fades out over 3.5 s, 27 s in all.
	 */
	private fun createFadeInAndOutAnimation(): AnimatorSet {
		val fadeIn = ObjectAnimator
			.ofFloat(binding.watermarkText, "alpha", 0F, 0.5f)
			.apply {
				duration = 3500
			}

		val stayVisible = ObjectAnimator
			.ofFloat(binding.watermarkText, "alpha", 0.5f, 0.5f)
			.apply {
				duration = 20000
			}

		val fadeOut = ObjectAnimator
			.ofFloat(binding.watermarkText, "alpha", 0.5f, 0F)
			.apply {
				duration = 3500
			}

		val animator = AnimatorSet()
		animator.play(fadeIn)
		animator.play(stayVisible).after(fadeIn)
		animator.play(fadeOut).after(stayVisible)
		return animator
	}

	fun show(text: String) {
		val textView = binding.watermarkText
		textView.text = text
		randomizePosition(textView)
		fadeInAndOut.start()
	}

	fun start(persistent: Boolean, disposables: CompositeDisposable) {
		// Persistent mode starts at once; otherwise the first watermark waits 20 seconds, because
		// the delay below is in seconds.
		val firstDelay: Long = if (persistent) 0 else 20
		// One full fade cycle plus a short pause, or five minutes
		val period: Long =
			if (persistent) (3500 + 20000 + 3500 + 200).toLong() else (300 * 1000).toLong()
		if (context.isTelevision())
		{
			binding.watermarkText.textSize = 18f
		}
		else
		{
			binding.watermarkText.textSize = 14f
		}
		// Fades out whatever is showing now before the new schedule begins.
		val animator: ObjectAnimator =
			ObjectAnimator.ofFloat(binding.watermarkText, "alpha", binding.watermarkText.alpha, 0f)
				.apply {
					duration = 3500
				}
		animator.start()

		// startWithItem gives an immediate tick of -1, then the interval emits 0, 1, 2… once per
		// period. delay shifts every tick by firstDelay.
		disposable = Observable
			.interval(period, TimeUnit.MILLISECONDS, Schedulers.computation())
			.startWithItem(-1)
			.delay(firstDelay, TimeUnit.SECONDS, Schedulers.computation())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				{
					// Values run from 1 to 99, and 1..69 pick text1.
					val number = Random.nextInt(1, 100)
					if (it == -1L) {
						show(text1 ?: "")
					} else {
						// text1 is shown about 70% of the time, text2 otherwise
						if (number < 70) {
							show(text1 ?: "")
						} else {
							show(text2 ?: "")
						}
					}
				},
				{
					// On error the stream ends after logging, and no more watermarks appear until
					// start is called again.
					Log.w("WATERMARK_VIEW", "Failed to show watermark")
				}
			)
		// The caller's CompositeDisposable also holds it, so clearing that stops the ticks.
		disposables.add(disposable!!)
	}

	/**
	 * Cancelling leaves the text at whatever alpha it had at that moment.
	 */
	fun stop() {
		disposable?.dispose()
		fadeInAndOut.cancel()
	}
}

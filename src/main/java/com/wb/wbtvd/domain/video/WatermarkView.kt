/*
 * Shows a half-transparent text watermark at random spots inside this view. start fades out any
 * current text and registers a callback that, each time it fires, picks text1 or text2 and hands
 * it to showText. showText moves the TextView to a random offset within the left quarter and a
 * band around mid-height, then replays one shared fade-in, hold and fade-out AnimatorSet. That set
 * is built once, lazily, by WatermarkAnimations. stop disposes the subscription and cancels that
 * animation.
 */
package com.wb.wbtvd.domain.video

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import app.resources.ViewIds
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvdistribution.R

import g.a.k_2
import g.a.u.a_2
import g.a.u.b_2
import g.a.w.f_2

import java.util.concurrent.TimeUnit

import kotlin.random.Random

class WatermarkView : RelativeLayout {

    private val margin = resources.getDimensionPixelSize(R.dimen.watermarkMargin)
    /**
     * Holds the subscription made by start. It is null until start runs, and stop disposes it.
     */
    var disposable: b_2? = null;
    /**
     * Built on first use by WatermarkAnimations and then reused, so every showText restarts the
     * same animator set.
     */
    private val fadeInAndOut: AnimatorSet by
    lazy(WatermarkAnimations(this))

    /**
     * These are read each time the callback fires, so later changes affect later picks. If the
     * picked one is null, an empty string is shown.
     */
    var text1: String? = null
    var text2: String? = null

    /**
     * All three constructors inflate the layout and start the text at alpha 0, so nothing is
     * visible before the first fade-in.
     */
    constructor(context: Context) : super(context) {
        View.inflate(getContext(), R.layout.view_watermark, this)
        findViewById<TextView>(ViewIds.watermarkText)
                .alpha = 0f
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(getContext(), R.layout.view_watermark, this)
        findViewById<TextView>(ViewIds.watermarkText)
                .alpha = 0f
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(getContext(), R.layout.view_watermark, this)
        findViewById<TextView>(ViewIds.watermarkText)
                .alpha = 0f
    }

    fun start(disposables: a_2) {

        // Fade out whatever is currently shown
        val view = findViewById<TextView>(ViewIds.watermarkText)
        // The fade starts from the current alpha, so text already hidden stays at 0.
        val viewDisappear = ObjectAnimator.ofFloat(view, "alpha", view.alpha, 0f)
        viewDisappear.duration = 3500
        viewDisappear.start()

        disposable = k_2.c(5, TimeUnit.MINUTES, g.a.c0.b_2.a())
                .a(-1L)
                .b(20, TimeUnit.SECONDS, g.a.c0.b_2.a())
                .a(g.a.t.c.a_2.a())
                .a(object : f_2<Long> {
                    // The pick works like this. A value of -1, the same constant passed to a(-1L)
                    // above, always gives text1. Otherwise randomInt lies in 1..99, since 100 is
                    // excluded. Values 1..69 give text1 and 70..99 give text2, so for example 42
                    // picks text1 and 85 picks text2.
                    override fun a(aLong: Long?) {
                        val randomInt = Random.nextInt(1, 100)
                        m.a.a_2.c("WATERMARK RANDOM NUMBER = $randomInt")
                        val text = if(aLong != null && aLong == -1L){
                            text1
                        } else {
                            if (randomInt < 70) {
                                text1
                            } else {
                                text2
                            }
                        }
                        showText(text ?: "")
                    }
                }, WatermarkErrorHandler)
        disposable!!.addTo(disposables)
    }

    fun stop() {
        disposable?.dispose()
        // Cancelling leaves the text at whatever alpha it had reached.
        fadeInAndOut.cancel()
    }

    fun showText(text: String) {
        findViewById<TextView>(ViewIds.watermarkText).run {
            this.text = text
            positionView(this)
            fadeInAndOut.start()
        }
    }

    private fun positionView(view: TextView) {

        // Before layout the size is zero, so the text keeps its previous layout params.
        if ((view.parent as WatermarkView).width == 0 || (view.parent as WatermarkView).height == 0) {
            return
        }

        view.measure(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        val parentHeight = (view.parent as WatermarkView).height
        val parentWidth = (view.parent as WatermarkView).width
        // For example, with width 1920, height 1080 and margin 40: leftMargin falls in [40, 480)
        // and topMargin in [500, 580). Random.nextInt needs width/4 greater than margin, and
        // margin greater than 0.
        val boundaryLimit = parentWidth / 4
        val verticalMargin = parentHeight / 2
        val xMin = margin
        val xMax = boundaryLimit
        val yMin = verticalMargin - margin
        val yMax = verticalMargin + margin
        val relativeParamsForView = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)

        relativeParamsForView.leftMargin = Random.nextInt(xMin, xMax)
        relativeParamsForView.topMargin = Random.nextInt(yMin, yMax)

        m.a.a_2.c("WATERMARK X POSITION = ${relativeParamsForView.leftMargin}")
        m.a.a_2.c("WATERMARK Y POSITION = ${relativeParamsForView.topMargin}")
        m.a.a_2.c("WATERMARK TEXT = ${view.findViewById<TextView>(ViewIds.watermarkText).text}")

        view.layoutParams = relativeParamsForView
    }

    /**
     * This is passed as the second callback in start. It hands the Throwable and a message to
     * m.a.a_2.d.
     */
    private object WatermarkErrorHandler : f_2<Throwable> {
        override fun a(throwable: Throwable) {
            m.a.a_2.d(throwable, "Failed to show watermark")
        }
    }

    /**
     * This is a function object used as the lazy initializer for fadeInAndOut.
     */
    private class WatermarkAnimations(
            private val view: WatermarkView
    ) : () -> AnimatorSet {

        override fun invoke(): AnimatorSet {

            val viewAppear = ObjectAnimator.ofFloat(view.findViewById<TextView>(ViewIds.watermarkText), "alpha", 0f, 0.5f)
            viewAppear.duration = 3500
            // Animating 0.5 to 0.5 changes nothing and only holds the text. The full sequence is a
            // 3.5 s fade-in, a 20 s hold and a 3.5 s fade-out, 27 s in all.
            val viewStay = ObjectAnimator.ofFloat(view.findViewById<TextView>(ViewIds.watermarkText), "alpha", 0.5f, 0.5f)
            viewStay.duration = 20000
            val viewDisappear = ObjectAnimator.ofFloat(view.findViewById<TextView>(ViewIds.watermarkText), "alpha", 0.5f, 0f)
            viewDisappear.duration = 3500
            val animatorSet = AnimatorSet()
            animatorSet.play(viewAppear)

            animatorSet.play(viewStay)
                    .after(viewAppear)

            animatorSet.play(viewDisappear)
                    .after(viewStay)

            return animatorSet
        }
    }
}

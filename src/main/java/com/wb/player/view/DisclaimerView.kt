/*
 * Shows a disclaimer overlay with a ten-second countdown, then hides it and hands control back
 * through a callback. Each constructor inflates the same layout into this view, and setText fills
 * in its message. startAnimation runs a CountDownTimer that updates the countdown text, fades the
 * root out near the end, then hides it and calls onFinish.
 */
package com.wb.player.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.resources.StringIds
import com.wb.player.ResourceIds

class DisclaimerView : FrameLayout {
    private val second = 1000L
    private val limit = 10L
    /**
     * 1000 ms times 10 gives a 10000 ms countdown; limit is also passed as the tick interval, so
     * ticks arrive every 10 ms.
     */
    private val countDownLimit = second * limit

    constructor(context: Context) : super(context) {
        View.inflate(getContext(), ResourceIds.layout.disclaimer_view, this)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(
        context,
        attrs,
    ) {
        View.inflate(getContext(), ResourceIds.layout.disclaimer_view, this)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        View.inflate(getContext(), ResourceIds.layout.disclaimer_view, this)
    }

    fun setText(disclaimerText: String) {
        val disclaimerTextView = findViewById<TextView>(ResourceIds.id.disclaimerTextView)
        disclaimerTextView!!.text = disclaimerText
    }

    @Suppress("SpreadOperator")
    fun startAnimation(onFinish: () -> Unit) {
        val root = findViewById<FrameLayout>(ResourceIds.id.disclaimerRoot)!!
        val countDown = findViewById<TextView>(ResourceIds.id.disclaimerCountdown)!!
        object : CountDownTimer(
            countDownLimit,
            limit,
        ) {
            private var fadeStarted = false

            override fun onTick(millisUntilFinished: Long) {
                // Integer division shows whole seconds, e.g. 1999 ms left shows 1.
                val time = millisUntilFinished / second
                // The fade starts on the first tick below 2000 ms and lasts one second; the flag
                // stops each later tick from restarting it.
                if (time == 1L && !fadeStarted) {
                    fadeStarted = true
                    root.animate().alpha(0f).setDuration(second).start()
                }
                countDown.text = resources.getString(StringIds.disclaimerCountdown, time)
            }

            override fun onFinish() {
                // Alpha 0 only makes the root invisible; GONE also removes it from layout before
                // the callback runs.
                root.visibility = View.GONE
                onFinish.invoke()
            }
        }.start()
    }
}

/*
 * Shows a download's state as a Lottie icon that plays chosen frame ranges, with a percentage
 * label beside it. Callers feed setProgress() a percentage, which maps it to an AnimState and
 * assigns currentState. The observer on currentState picks the frame range and label visibility
 * each time the state changes. While downloading, setProgress also plays the icon from its current
 * frame up to LIMIT plus the percentage on every accepted update. fail() and forcePreparing() set
 * the animation directly and leave currentState and oldProgress as they are.
 */
package com.wb.wbtvd.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.airbnb.lottie.LottieDrawable
import com.wb.wbtvd.databinding.ViewDownloadButtonBinding

import kotlin.math.max
import kotlin.properties.Delegates

class DownloadButton : RelativeLayout {

    enum class AnimState {
        IDLE,
        FAILED,
        PREPARING,
        DOWNLOADING,
        DOWNLOADED,
        CANCELED
    }

    lateinit var binding: ViewDownloadButtonBinding

    /**
     * Highest percentage accepted so far; the IDLE, CANCELED and FAILED states reset it to 0.
     */
    var oldProgress: Int = 0
    /**
     * Last frame of the looping preparing segment and the first frame of the progress segment. A
     * percentage p maps to frame 149 + p, so 100% lands on frame 249.
     */
    val LIMIT = 149

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    private fun init() {
        // Passing this as the parent attaches the inflated children directly to the button.
        binding = ViewDownloadButtonBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Forces View into 'fail-mode'
     */
    fun fail() {
        binding.downloadIcon.cancelAnimation()
        // Holds the icon on frame 460, the same frame the FAILED state uses.
        binding.downloadIcon.setMinAndMaxFrame(460, 460)
        binding.downloadProgress.visibility = INVISIBLE
    }

    /**
     * Forces View into 'preparing-mode'
     */
    fun forcePreparing() {

        binding.downloadIcon.setMinAndMaxFrame(50, LIMIT)
        binding.downloadIcon.repeatCount = LottieDrawable.INFINITE
        binding.downloadIcon.playAnimation()
        binding.downloadProgress.visibility = INVISIBLE
    }

    fun setProgress(percentage: Float) {
        // Truncates toward zero, so 99.9 becomes 99 and still counts as downloading.
        val percent = percentage.toInt()

        // Lower values, and equal values other than a starting 0, are dropped, so repeated or
        // out-of-order updates never move the display backwards.
        try {
            //make sure progress is cumulative
            if (percent < oldProgress || (percent == oldProgress && percent != 0)) {
                return
            }

            // Negative values never get here, because oldProgress starts at 0 and only grows.
            // Values above 100 are recorded but match no branch below, so the state stays as it
            // was.
            oldProgress = percent

            //Report progress
            if (percent == 0) {
                //set to preparing

                currentState = AnimState.PREPARING
            } else if (percent in 1..99) {
                //otherwise downloading...
                currentState = AnimState.DOWNLOADING
            } else if (percent == 100) {
                //set to downloaded
                currentState = AnimState.DOWNLOADED
            }

            // A change to DOWNLOADING has already run the observer by this point; this block runs
            // on every accepted percentage in 1..99.
            if (currentState == AnimState.DOWNLOADING) {

                binding.downloadIcon.cancelAnimation()
                binding.downloadProgress.visibility = VISIBLE

                // Playback never starts before frame 149. For example, at frame 180 with 40%, the
                // icon plays from 180 to 189. At or beyond frame 370 (the downloaded and failed
                // frames), it restarts from 149 instead.
                val newCur: Int = max(binding.downloadIcon.frame, LIMIT)

                val newStart = LIMIT
                val newEnd = LIMIT + percent

                if (newCur < 370) {
                    binding.downloadIcon.setMinAndMaxFrame(newCur, newEnd)
                } else {
                    binding.downloadIcon.setMinAndMaxFrame(newStart, newEnd)
                }

                // Plays the range once, with no loop.
                binding.downloadIcon.repeatCount = 0
                binding.downloadIcon.playAnimation()


                binding.downloadProgress.text = "$percent%"
            }

        } catch (e: Exception) {
            // Failures are only logged; oldProgress may already hold the new value.
            Log.e("DOWNLOADBUTTON", e.message ?: "no description attached")
        }
    }

    /**
     * Delegates.observable runs this after each assignment, and the check skips repeats, so
     * assigning the same state twice does nothing.
     */
    var currentState: AnimState by Delegates.observable(AnimState.IDLE) { _, oldState, newState ->
        if (newState != oldState) {
            try {
                when (newState) {
                    AnimState.IDLE, AnimState.CANCELED -> {
                        oldProgress = 0
                        binding.downloadIcon.cancelAnimation()
                        binding.downloadIcon.setMinAndMaxFrame(0, 0)
                        binding.downloadProgress.visibility = INVISIBLE
                    }
                    AnimState.FAILED -> {
                        oldProgress = 0
                        binding.downloadIcon.cancelAnimation()
                        binding.downloadIcon.setMinAndMaxFrame(460, 460)
                        binding.downloadProgress.visibility = INVISIBLE
                    }
                    AnimState.PREPARING -> {

                        // Loops frames 50 to 149 until a later state cancels the animation.
                        binding.downloadIcon.setMinAndMaxFrame(50, LIMIT)
                        binding.downloadIcon.repeatCount = LottieDrawable.INFINITE
                        binding.downloadIcon.playAnimation()

                        binding.downloadProgress.visibility = INVISIBLE
                    }

                    AnimState.DOWNLOADING -> {

                        binding.downloadIcon.cancelAnimation()

                        binding.downloadProgress.visibility = VISIBLE
                    }

                    AnimState.DOWNLOADED -> {

                        binding.downloadIcon.cancelAnimation()

                        // A single frame, 370, stands for a finished download.
                        binding.downloadIcon.setMinAndMaxFrame(370, 370)

                        binding.downloadProgress.visibility = INVISIBLE
                    }
                }
            }catch (e:Exception){
                Log.e("DOWNLOADBUTTON", e.message ?: "no description attached")
            }
        }
    }

}

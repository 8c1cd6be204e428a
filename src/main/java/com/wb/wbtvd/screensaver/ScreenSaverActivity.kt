/*
 * Runs a full-screen screensaver: a logo fades and scales in, holds, fades and scales out, then
 * repeats at a new random spot, while the background cycles through image URLs fetched from a
 * login-content service. onCreate sets the window flags, starts the background request and starts
 * the logo loop. animate drives the loop itself, because each animation's end listener schedules
 * the next step. The background request and its 15-second rotation both go into disposables, which
 * onDestroy clears. Any key press or pause finishes the activity.
 */
package com.wb.wbtvd.screensaver

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Observable
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.wb.brainiac.api.LoginApi
import com.wb.brainiac.model.LoginContent
import com.wb.wbtvd.R
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.databinding.ActivityScreenSaverBinding
import com.wb.wbtvd.extension.addTo

import timber.log.Timber

import java.util.Random
import java.util.concurrent.TimeUnit

class ScreenSaverActivity : FragmentActivity() {

    /**
     * Inflated in onCreate before animate or either subscription touches a view.
     */
    lateinit var binding: ActivityScreenSaverBinding
    /**
     * Upper bound for the random x, set by setXYPosition as display width minus the logo's
     * measured width minus 150 px.
     */
    var remainingXSpace = 0
    var remainingYSpace = 0
    val disposables = CompositeDisposable()
    /**
     * Last chosen position; setXYPosition never lets either value go below 90.
     */
    var xPos = 90
    var yPos = 90
    /**
     * Durations in milliseconds; stayTime is the pause between the end of the in set and the start
     * of the out set.
     */
    val fadeInTime = 1000
    val stayTime = 3000
    val fadeOutTime = 1000

    /**
     * Shows images[imageIndex] and chains in, hold and out through listeners, then calls itself
     * with the next index. When forever is set it wraps to 0. imageIndex must be a valid index
     * into images.
     */
    fun animate(imageView: ImageView, images: IntArray, imageIndex: Int, forever: Boolean) {

        // The container is hidden while the size and drawable change, then shown again.
        binding.imageMain.visibility = View.GONE
        // The first image gets a wide 439 by 120 box; later ones get a 220 square.
        if (imageIndex==0) {
            imageView.getLayoutParams().width = 439
            imageView.getLayoutParams().height = 120
        }
        else {
            imageView.getLayoutParams().width = 220
            imageView.getLayoutParams().height = 220
        }
        imageView.setImageResource(images[imageIndex])
        binding.imageMain.visibility = View.VISIBLE

        imageView.requestLayout()

        val fadeIn = AlphaAnimation(0f, 1f)
        fadeIn.interpolator = DecelerateInterpolator()
        fadeIn.duration = fadeInTime.toLong()

        val fadeOut = AlphaAnimation(1f, 0f)
        fadeOut.interpolator = AccelerateInterpolator()
        fadeOut.duration = fadeOutTime.toLong()

        //scale animation
        val scaleInAnimation = ScaleAnimation(0.5f, 1.0f,0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleInAnimation.duration = fadeInTime.toLong()
        scaleInAnimation.fillAfter = true

        val scaleOutAnimation =ScaleAnimation(1.0f, 0.5f,1.0f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleInAnimation.fillAfter = true
        scaleOutAnimation.duration = fadeOutTime.toLong()

        // Passing false lets each child keep its own interpolator, so the fade decelerates in and
        // accelerates out.
        val inAnimation = AnimationSet(false)
        inAnimation.addAnimation(fadeIn)
        inAnimation.addAnimation(scaleInAnimation)

        inAnimation.repeatCount = 1
        // Fill before and after keep the start and end states applied, so the logo stays fully
        // visible between the in set ending and the out set starting.
        inAnimation.setFillBefore(true)
        inAnimation.fillAfter = true

        val outAnimation = AnimationSet(false)
        outAnimation.addAnimation(fadeOut)
        outAnimation.addAnimation(scaleOutAnimation)

        outAnimation.repeatCount = 1
        outAnimation.setFillBefore(true)
        outAnimation.fillAfter = true

        // The listener is attached in the same main-thread call, before any frame runs, so its end
        // callback still fires.
        imageView.startAnimation(inAnimation)
        inAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // Holds the fully shown logo for stayTime (3000 ms) before starting the out set.
                Handler().postDelayed({ imageView.startAnimation(outAnimation) }, stayTime.toLong())
            }
        })
        outAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // With 3 images, index 1 gives last 2 > 1, so index 2 follows. At index 2 the loop
                // restarts at 0 only when forever is set; otherwise the logo stays faded out.
                val last = images.size - 1
                if (last > imageIndex) {
                    animate(imageView, images, imageIndex + 1, forever)
                } else {
                    if (forever) {
                        animate(imageView, images, 0, forever)
                    }
                }
            }
        })
        // Runs each time the in set starts, so the logo appears at a new spot every cycle.
        setXYPosition(imageView)
    }

    private fun getBackgroundImages() {
        val imagesLoginService = loginService()
        // The IO thread performs the request, and the result comes back on the main thread because
        // onShowImageList touches views.
        val imagesLoginObservable =
            imagesLoginService.getLoginContent(
                WMSApplication.getInstance().partnerId,
                WMSApplication.getInstance().partnerKey
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        val imagesLoginObserver = imagesLoginObservable.subscribe({ loginContentList: List<LoginContent> ->
            onShowImageList(
                loginContentList
            )
        }) { throwable: Throwable? ->
            val message = throwable?.message
            val error = throwable!!.printStackTrace()
            Timber.d("SleepTimerSeconds error: " + message + " and " + error)
        }
        // Tracked so that onDestroy cancels a request still in flight.
        imagesLoginObserver.addTo(disposables)
    }

    private fun getRandomNumber(min: Int, max: Int): Int {
        // Both bounds are inclusive: nextInt(n) returns 0 to n-1, so (0, 5) yields 0 to 5.
        return Random().nextInt((max - min) + 1) + min
    }

    private fun loginService(): LoginApi {
        // Builds a new service on every call.
        return WMSApplication.getInstance().brainiacUnauthorizedOnline.createService(LoginApi::class.java)
    }

    private fun onShowImageList(loginContentList: List<LoginContent>) {

        // Starts at -1 so the first tick, which has no delay, shows index 0. A list of 3 then
        // shows 0, 1, 2, 0 and so on, every 15 s.
        var currentPosition = -1
        Observable
            .interval(0, 15, TimeUnit.SECONDS, Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (currentPosition == loginContentList.lastIndex) {
                        currentPosition = 0
                    } else {
                        currentPosition++
                    }

                    Glide
                        .with(this)
                        .load(loginContentList[currentPosition].url)
                        .into(binding.background)
                    },{
                    throwable -> Timber.i(throwable,"Something went wrong")
                }
            ).addTo(disposables)
    }

    private fun setXYPosition(imageView: ImageView) {
        //then imageView can be moved as follows (this happens everytime image fades out)
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        // On a 1920 px wide display with a 439 px logo the bound is 1331, so x lies from 90 to
        // 1331. This keeps the logo's right edge at least 150 px from the screen edge.
        remainingXSpace = metrics.widthPixels - imageView.getMeasuredWidth() - 150 //150 is just to give some extra padding
        remainingYSpace = metrics.heightPixels - imageView.getMeasuredHeight() - 150 //keep some padding
        xPos = getRandomNumber(0, remainingXSpace)
        yPos = getRandomNumber(0, remainingYSpace)
        if (xPos <= 90) {
            xPos = 90
        }
        if (yPos <= 90) {
            yPos = 90
        }

        // Moves the container, imageMain, not the passed imageView.
        binding.imageMain.x = xPos.toFloat()
        binding.imageMain.y = yPos.toFloat()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityScreenSaverBinding.inflate(layoutInflater)

        // Keeps the screen on, and hides the navigation bar and status bar while the screensaver
        // shows.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN) //view fullscreen

        setContentView(binding.root)

        getBackgroundImages()

        // With a single drawable, last equals the index, so animate loops this logo forever.
        val drawables = intArrayOf(
            R.drawable.ic_wbscreeners_logo_horizontal
        )

        animate(binding.imageLogo, drawables, 0, true)
    }

    override fun onDestroy() {
        // Clearing here stops the background rotation and the content request from touching
        // binding after the activity is gone.
        disposables.clear()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Any key dismisses the screensaver, and returning true consumes the key.
        this.finish()
        return true
    }

    override fun onPause() {
        // Leaving the foreground also finishes the activity, and onDestroy then clears the
        // subscriptions.
        super.onPause()
        this.finish()
    }
}

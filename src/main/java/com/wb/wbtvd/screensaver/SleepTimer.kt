/*
 * Launches ScreenSaverActivity after wait_time minutes counted from the last restart.
 * setCurrentActivity1 records the activity and restarts the count. startTimerPlay replaces any
 * Timer with one that polls every 500 ms. When the time runs out, the task hides the keyboard,
 * starts the screensaver and cancels itself. A wait_time of 0 disables the whole mechanism.
 */
package com.wb.wbtvd.screensaver

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager

import com.wb.wbtvd.session.KeepAlive

import java.util.Timer
import java.util.TimerTask

import timber.log.Timber

class SleepTimer {

    var timer_sleep: Timer? = null
    var currentActivity: Activity? = null
    var timerStart: Long = 0
    /**
     * Minutes of inactivity before launch, 5 by default.
     */
    var wait_time = 5

    fun cancelTimerPlay() {

        // Exceptions from cancel or purge are logged rather than thrown.
        try {
            if(wait_time != 0) {
                timer_sleep?.cancel()
                timer_sleep?.purge()
            }
        }catch (e: Exception) {
            Timber.e("ScreensaverTimer " + e.message)
        }
    }

    fun setCurrentActivity1(_activity: Activity?) {

        currentActivity = _activity

        if(wait_time != 0) {
            startTimerPlay()
        }
    }

    fun startTimerPlay() {

        // If KeepAlive is not running, the timer is cancelled and not restarted.
        if (!KeepAlive.isRunning()) {
            cancelTimerPlay()
            return
        }

        if(wait_time != 0) {
            timerStart = System.currentTimeMillis()

            // Cancels the previous Timer so that only one polling thread exists.
            timer_sleep?.cancel()
            timer_sleep = Timer()

            val task1: TimerTask = object : TimerTask() {
                override fun run() {
                    // Integer division gives whole minutes, e.g. 299 s is 4 minutes and 300 s is 5.
                    val elapsedSeconds: Int = ((System.currentTimeMillis() - timerStart) / 1000).toInt()
                    val minutes = elapsedSeconds / 60

                    // With wait_time 5, the check first passes once 300 s have elapsed.
                    if (minutes >= wait_time) {

                        timerStart = 0
                        val imm = currentActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.hideSoftInputFromWindow(currentActivity?.window?.decorView?.windowToken, 0)

                        val intent  = Intent(currentActivity, ScreenSaverActivity::class.java)

                        if(wait_time != 0) {
                            currentActivity?.startActivity(intent)
                        }

                        // The task stops its own Timer, so another countdown needs a new
                        // startTimerPlay call.
                        this@SleepTimer.cancelTimerPlay()
                    }
                }

            }
            // The first check runs at once, then every 500 ms.
            timer_sleep?.schedule(task1, 0, 500)

        }
    }
}

/*
 * Hooks activity lifecycle events to run the Cast receiver and the keep-alive loop. On televisions
 * that are not Fire TV, the receiver context is created when an activity is created and started
 * when it starts. Each resume records the activity for KeepAlive and starts KeepAlive if a session
 * is active and it is not already running. The remaining callbacks do nothing, so KeepAlive is
 * never stopped here.
 */
package com.wb.wbtvd.session

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.cast.tv.CastReceiverContext
import com.wb.player.extensions.isFireTV
import com.wb.player.extensions.isTelevision
import com.wb.wbtvd.app.LauncherActivity
import com.wb.wbtvd.app.WMSApplication

object SessionLifecycleHandler : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
        // The TV receiver context is made once, before onActivityStarted starts it.
        if (activity.isTelevision() && !activity.isFireTV()) {
            CastReceiverContext.initInstance(activity.applicationContext)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity.isTelevision() && !activity.isFireTV()) {
            CastReceiverContext.getInstance().start()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        val sessionHandler = WMSApplication.instance.sessionHandler
        // Updated on every resume, even when KeepAlive is not started, so it tracks the activity
        // now in front.
        KeepAlive.uiContext = activity
        // LauncherActivity is excluded, so keep-alive begins only once a later activity resumes
        // with a session in place.
        if (sessionHandler.isSessionStarted &&
            !KeepAlive.isRunning() && activity !is LauncherActivity
        ) {
            KeepAlive.start(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}

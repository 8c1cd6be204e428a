// Stand-in for com.common.locale.LocaleSwitcher (a shared locale library that no registry serves).
package com.common.locale

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.util.Locale
import java.util.WeakHashMap

/**
 * Applies the app language to the process: the default Locale (which the API clients send as
 * Accept-Language) and the application's resources. Activities created before a switch are
 * recreated when they come back to the front, so they show the new language.
 */
class LocaleSwitcher(context: Context, locale: Locale?) : Application.ActivityLifecycleCallbacks {

    private val application = context.applicationContext as Application
    private var generation = 0
    private val createdIn = WeakHashMap<Activity, Int>()

    var locales: Set<Locale>? = null
        private set

    init {
        locale?.let { apply(it) }
        application.registerActivityLifecycleCallbacks(this)
    }

    fun setSupportedLocales(supported: Set<Locale>) {
        locales = supported
    }

    /**
     * Switches the process to [locale]. [recreateActivity] recreates [activity] at once;
     * [reBootstrap] starts the app again from its launcher, which then routes straight on.
     */
    fun switchLocale(locale: Locale, activity: Activity, recreateActivity: Boolean, reBootstrap: Boolean) {
        apply(locale)
        generation++
        when {
            reBootstrap -> {
                application.packageManager.getLaunchIntentForPackage(application.packageName)?.let {
                    activity.startActivity(
                        it.putExtra("localeChange", true)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    )
                }
                activity.finish()
            }
            recreateActivity -> activity.recreate()
        }
    }

    @Suppress("DEPRECATION")
    private fun apply(locale: Locale) {
        Locale.setDefault(locale)
        val resources = application.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        createdIn[activity] = generation
    }

    override fun onActivityResumed(activity: Activity) {
        if ((createdIn[activity] ?: generation) < generation) {
            createdIn[activity] = generation
            activity.recreate()
        }
    }

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        createdIn.remove(activity)
    }
}

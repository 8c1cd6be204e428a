/*
 * Hosts the locale picker screen and applies the locale picked in it. TVLocaleFragment reports a
 * click through its Callback, which this activity implements by storing the locale, switching the
 * app to it and clearing both Brainiac caches so no data loaded in the old language is reused.
 */
package com.wb.wbtvd.tvdomain.settings.locale

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.wb.wbtvd.app.AbstractFragmentActivity
import com.wb.wbtvd.app.WMSApplication
import language.AppLanguageManager

import java.util.Locale

class TVLocaleActivity : AbstractFragmentActivity(), TVLocaleFragment.Callback {

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @Override
    override fun setInitialFragment() {
        setInitialFragment(TVLocaleFragment.newInstance())
    }

    @Override
    override fun localeChange(locale: Locale) {
        changeSelectedLocale(locale)
    }

    /**
     * If AppLanguageManager.from returns null, the locale is not stored, but the switch and cache
     * clearing still run.
     */
    private fun changeSelectedLocale(locale: Locale) {
        val appLanguageManager = AppLanguageManager.from(this)
        appLanguageManager?.setLocale(locale)
        WMSApplication.instance.localeSwitcher.switchLocale(locale, this, true, true)
        WMSApplication.instance.brainiacAuthorizedOnline.clearCache()
        WMSApplication.instance.brainiacAuthorizedCache.clearCache()
    }

    companion object {

        /**
         * No extras are passed, since the fragment reads the locales itself.
         */
        fun launchActivity(activity: Activity) {
            ContextCompat.startActivity(activity, Intent(activity, TVLocaleActivity::class.java), null)
        }
    }
}

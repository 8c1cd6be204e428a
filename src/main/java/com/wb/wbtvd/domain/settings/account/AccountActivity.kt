/*
 * Hosts the account settings screen inside a toolbar layout, with the app's chosen locale applied
 * to its configuration. onCreate places AccountFragment in the container without a back-stack
 * entry. Preference taps push further fragments onto the back stack, and Up either pops one of
 * them or finishes the activity. A connectivity broadcast receiver is registered in onResume and
 * unregistered in onPause, so it only listens while the activity is resumed.
 */
package com.wb.wbtvd.domain.settings.account

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.resources.LocaleConfigUtil
import app.resources.StringIds
import com.wb.wbtvd.ResourceIds
import com.wb.wbtvd.databinding.ActivitySettingsBinding
import com.wb.wbtvd.extension.enableTitleMarquee
import language.AppLanguageManager

class AccountActivity : AppCompatActivity(), PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    /**
     * Registration must stay paired between onResume and onPause, because unregistering a receiver
     * that is not registered throws IllegalArgumentException.
     */
    private var networkBroadcastReceiver = NetworkBroadcastReceiver()
    private lateinit var binding: ActivitySettingsBinding

    /**
     * setTo overwrites every field with the base configuration, so uiMode is saved first and
     * restored afterwards to keep any night-mode override.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        overrideConfiguration?.let {
            val uiMode = it.uiMode
            it.setTo(baseContext.resources.configuration)
            it.uiMode = uiMode
        }

        val locale = AppLanguageManager.from(this)?.locale
        super.applyOverrideConfiguration(LocaleConfigUtil.wrap(locale, overrideConfiguration))
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // A fresh, empty Configuration means the override becomes the base configuration plus the
        // app locale. Android requires this call before resources are first used, which is why it
        // happens here.
        applyOverrideConfiguration(Configuration())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // The title is drawn by the layout's own TextView, which must exist or the !! below
            // throws.
            setDisplayShowTitleEnabled(false)

            setHomeAsUpIndicator(ResourceIds.drawable.ic_back_arrow)
        }

        findViewById<TextView>(
            ResourceIds.id.title
        )!!.setText(
            StringIds.accountTitle
        )

        supportFragmentManager.beginTransaction()
            .replace(
                ResourceIds.id.settings_container,
                AccountFragment()
            )
            .commit()
    }

    private fun checkConnectivityAndFinishActivity() {
    }

    override fun onSupportNavigateUp(): Boolean {
        // popBackStackImmediate returns false when only the root AccountFragment is showing, and
        // then Up closes the activity.
        if (!supportFragmentManager.popBackStackImmediate()) {
            finish()
        }
        return true
    }

    override fun onPause() {
        unregisterReceiver(networkBroadcastReceiver)
        super.onPause()
    }

    override fun onPreferenceStartFragment(
        caller: PreferenceFragmentCompat, pref: Preference
    ): Boolean {
        // The preference must name a fragment class, or the !! throws. Its extras become the new
        // fragment's arguments, and the caller is set as target with request code 0.
        val args = pref.extras
        val fragment = supportFragmentManager.fragmentFactory.instantiate(
            classLoader, pref.fragment!!
        )
        fragment.arguments = args
        fragment.setTargetFragment(caller, 0)
        // Replace the existing Fragment with the new Fragment
        supportFragmentManager.beginTransaction().replace(ResourceIds.id.settings_container, fragment)
            .addToBackStack(null).commit()
        return true
    }

    override fun onResume() {
        super.onResume()
        // The filter matches the connectivity-change action by its literal string.
        registerReceiver(networkBroadcastReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))

        // The toolbar title marquee is re-enabled on each resume.
        binding.toolbar.enableTitleMarquee()
    }

    inner class NetworkBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            checkConnectivityAndFinishActivity()
        }
    }

    companion object {
        private const val TITLE_TAG = "settingsActivityTitle"

        /**
         * Returns an explicit intent with no extras.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, AccountActivity::class.java)
        }
    }
}

/*
 * Hosts the support settings screen in the shared settings layout, with a back-arrow toolbar and a
 * title. It adds a SupportFragment only on first creation. Preferences that name a fragment are
 * pushed onto the back stack by onPreferenceStartFragment, and the up button pops them before
 * finishing. Between onResume and onPause a connectivity receiver can close the screen when the
 * device is offline. Every configuration override is rebuilt from the base configuration, with the
 * app's chosen locale applied and the requested uiMode kept.
 */
package com.wb.wbtvd.domain.settings.support

import language.AppLanguageManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.ConnectivityManager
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
import com.wb.wbtvd.extension.isConnected
import com.wb.wbtvd.preferences.DevPreferences

class SupportActivity : AppCompatActivity(), PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    /**
     * One receiver instance is registered in onResume and unregistered in onPause, so the two
     * calls stay paired.
     */
    private var networkBroadcastReceiver = NetworkBroadcastReceiver()
    /**
     * Assigned in onCreate before onResume reads its toolbar.
     */
    private lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // format the action bar
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setHomeAsUpIndicator(ResourceIds.drawable.ic_back_arrow)
        }

        // show the screen title in the top-level title textview
        val titleText = findViewById<TextView>(ResourceIds.id.title)
        titleText!!.setText(StringIds.supportTitle)

        // After a recreation the fragment manager restores the fragment and its back stack itself,
        // so replacing it here would discard the restored state.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                .replace(ResourceIds.id.settings_container, SupportFragment())
                .commit()
    }

    // swap out the preference fragment, triggered by clicking on items with valid fragments set
    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, pref: Preference): Boolean {
        val args = pref.extras

        val args_not_null = args

        // Builds the fragment from the class name on the preference, with its extras as arguments;
        // the !! requires that name to be set.
        val f = supportFragmentManager.fragmentFactory.instantiate(classLoader, pref.fragment!!).also {
            it.arguments = args_not_null
            it.setTargetFragment(caller, 0)
        }

        // add to back stack
        supportFragmentManager.beginTransaction()
                .replace(ResourceIds.id.settings_container, f)
                .addToBackStack(null)
                .commit()

        // true tells the preference framework that this activity handled the navigation.
        return true
    }

    // go back in the fragment stack, or close the screen when it is empty
    override fun onSupportNavigateUp(): Boolean {
        // Pops one pushed fragment; with nothing pushed, only SupportFragment is showing, so the
        // activity closes.
        if (!supportFragmentManager.popBackStackImmediate()) {
            finish()
        }

        return true
    }

    override fun onResume() {
        super.onResume()
        registerReceiver(networkBroadcastReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        binding.toolbar.enableTitleMarquee()
    }

    override fun onPause() {
        unregisterReceiver(networkBroadcastReceiver)
        super.onPause()
    }

    /**
     * The caller's values are replaced by the base context's configuration, except uiMode, before
     * the locale from AppLanguageManager, if any, is wrapped in.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(LocaleConfigUtil.wrap(AppLanguageManager.from(this)?.getLocale(), overrideConfiguration))
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Triggers the locale override as soon as the base context exists.
        applyOverrideConfiguration(Configuration())
    }

    inner class NetworkBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            checkConnectivityAndFinishActivity()
        }
    }

    private fun checkConnectivityAndFinishActivity() {
        // close the screen when offline and offline navigation is restricted to downloads
        if (!isConnected) {
            val prefs = DevPreferences.from(this)
            // With no DevPreferences, or with the restriction on, losing the network closes this
            // screen.
            if (prefs == null || prefs.restrictOfflineNavToDownloads()) finish()
        }
    }

    companion object {
        private const val TITLE_TAG = "settingsActivityTitle"

        fun newIntent(context: Context): Intent {
            return Intent(context, SupportActivity::class.java)
        }
    }
}

/*
 * Hosts the settings screen and forces the locale chosen in AppLanguageManager onto its own
 * configuration. On first creation it places a SettingsFragment in the container. When a
 * preference asks for a nested screen, it builds that fragment and pushes it onto the back stack.
 * The Up button pops one level and finishes the activity once the stack is empty.
 */
package com.wb.wbtvd.domain.settings

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.resources.LocaleConfigUtil
import app.resources.StringIds
import language.AppLanguageManager
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ActivitySettingsBinding
import com.wb.wbtvd.extension.enableTitleMarquee
import java.util.Locale

class SettingsActivity : AppCompatActivity(), PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {
  private lateinit var binding : ActivitySettingsBinding

  /**
   * Copies the base context's configuration into the override while keeping the requested uiMode.
   * It then applies the app locale through LocaleConfigUtil.wrap. A null newConfig skips the copy
   * and goes straight to wrap.
   */
  override fun applyOverrideConfiguration(newConfig: Configuration?) {
    newConfig?.let {
      val uiMode : Int = it.uiMode
      it.setTo(baseContext.resources.configuration)
      it.uiMode = uiMode
    }

    val locale : Locale? = AppLanguageManager.from(this)?.locale
    val updatedConfig : Configuration = LocaleConfigUtil.wrap(locale, newConfig)
    super.applyOverrideConfiguration(updatedConfig)
  }

  override fun attachBaseContext(newBase : Context) {
    super.attachBaseContext(newBase)
    // Applies the override right after attaching, with an empty Configuration, so the locale takes
    // effect before onCreate inflates any views.
    applyOverrideConfiguration(Configuration())
  }

  override fun onCreate(savedInstanceState : Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivitySettingsBinding.inflate(layoutInflater)
    setContentView(binding.root)

    setSupportActionBar(binding.toolbar)
    supportActionBar?.let {
      it.setDisplayHomeAsUpEnabled(true)
      it.setDisplayShowTitleEnabled(false)
      it.setHomeAsUpIndicator(R.drawable.ic_back_arrow)
    }
    // The !! throws if the inflated layout has no TextView with id title.
    findViewById<TextView>(R.id.title)!!.setText(StringIds.settingsTitle)

    // A recreated screen keeps the fragments the system restored (and their back stack).
    if (savedInstanceState == null) supportFragmentManager
        .beginTransaction()
        .replace(R.id.settings_container, SettingsFragment())
        .commit()
  }

  /**
   * Builds the fragment class named by the preference through the fragment factory, which throws
   * if pref.fragment is null. It passes on the preference's extras and makes the calling fragment
   * the target. Returning true tells the preference library the navigation was handled.
   */
  override fun onPreferenceStartFragment(caller : PreferenceFragmentCompat, pref : Preference) : Boolean {
    // Instantiate the new Fragment
    val args : Bundle? = pref.extras
    val fragment : Fragment =
        supportFragmentManager.fragmentFactory.instantiate(classLoader, pref.fragment!!)
            .apply {
              arguments = args
              setTargetFragment(caller, 0)
            }
    // Replace the existing Fragment with the new Fragment
    supportFragmentManager.beginTransaction()
        .replace(R.id.settings_container, fragment)
        .addToBackStack(null)
        .commit()
    return true
  }

  override fun onResume() {
    super.onResume()
    binding.toolbar?.enableTitleMarquee()
  }

  override fun onSupportNavigateUp() : Boolean {
    // popBackStackImmediate returns false when the stack is empty, as on the root
    // SettingsFragment, so Up then closes the activity.
    if(!supportFragmentManager.popBackStackImmediate()) {
      finish()
    }
    return true
  }

  companion object {
    private const val TITLE_TAG = "settingsActivityTitle"

    fun newIntent(context : Context) : Intent {
      return Intent(context, SettingsActivity::class.java)
    }
  }
}

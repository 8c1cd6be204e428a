/*
 * Builds the preference screen from R.xml.settings and wires each known key. The two Wi-Fi-only
 * switches and the language entry show summaries that follow their current and new values. Clear
 * cache asks for confirmation, then wipes several caches off the main thread. The Wi-Fi-only
 * switches are removed when the cellular check returns false. Each lookup is skipped when the XML
 * has no preference with that key.
 */
package com.wb.wbtvd.domain.settings

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.TwoStatePreference
import app.resources.StringIds
import com.bumptech.glide.Glide
import com.wb.view.MessageDialog
import com.wb.wbtvd.R
import com.wb.wbtvd.app.WMSApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import language.AppLanguageManager
import java.util.Locale

class SettingsFragment : PreferenceFragmentCompat() {
  override fun onCreatePreferences(savedInstanceState : Bundle?, rootKey : String?) {
    setPreferencesFromResource(R.xml.settings, rootKey)

    // The summary follows the switch's state, then each new value.
    findPreference<Preference>("downloadWifiOnly")?.let { preference ->
      preference.summary =
          when ((preference as? TwoStatePreference)?.isChecked) {
            // A preference that is not a TwoStatePreference gives null here and falls to the off
            // text.
            true -> getString(StringIds.downloadWifiOnlyOn)
            else -> getString(StringIds.downloadWifiOnlyOff)
          }
      preference.setOnPreferenceChangeListener { _, newValue ->
        preference.summary =
            if (newValue == true) {
              getString(StringIds.downloadWifiOnlyOn)
            } else {
              getString(StringIds.downloadWifiOnlyOff)
            }
        true
      }
    }

    findPreference<Preference>("streamWifiOnly")?.let { preference ->
      preference.summary =
          when ((preference as? TwoStatePreference)?.isChecked) {
            true -> getString(StringIds.streamWifiOnlyOn)
            else -> getString(StringIds.streamWifiOnlyOff)
          }
      preference.setOnPreferenceChangeListener { _, newValue ->
        preference.summary =
            if (newValue == true) {
              getString(StringIds.streamWifiOnlyOn)
            } else {
              getString(StringIds.streamWifiOnlyOff)
            }
        true
      }
    }

    findPreference<Preference>("appLocale")?.let { preference ->
      preference.summary =
          AppLanguageManager.from(preference.context)?.locale?.let { locale ->
            locale.getDisplayName(locale).capitalize()
          }
      preference.setOnPreferenceChangeListener { _, newLanguage ->
        (newLanguage as Locale).getDisplayName(newLanguage).capitalize().also {
          preference.summary = it
        }
        true
      }
    }

    findPreference<Preference>("clearCache")?.let { preference ->
      preference.setOnPreferenceClickListener {
        val context = preference.context
        MessageDialog.Builder(context)
            .message(StringIds.clearCacheMessage)
            .setLeftText(StringIds.clearCacheConfirm)
            .setRightText(StringIds.cancel)
            .build()
            .setLeftAction {
              // On confirm, an IO coroutine clears both brainiacAuthorized caches, deletes the
              // whole cacheDir tree and then clears Glide's disk cache. Glide's memory cache must
              // be cleared on the main thread, hence the final switch.
              CoroutineScope(Dispatchers.IO).launch {
                WMSApplication.instance.brainiacAuthorizedOnline.clearCache()
                WMSApplication.instance.brainiacAuthorizedCache.clearCache()
                val fileToDelete = context.cacheDir
                fileToDelete.deleteRecursively()

                Glide.get(context.applicationContext).clearDiskCache()

                withContext(Dispatchers.Main) { Glide.get(context).clearMemory() }
              }
            }
            .show((context as FragmentActivity).supportFragmentManager, "")
        // Returning true marks the click as handled.
        true
      }
    }

    // Both Wi-Fi-only switches are dropped from the screen when the check below returns false.
    if (!isCellularNetWorkAvailable()) {
      findPreference<Preference>("downloadWifiOnly")?.let { preference ->
        preferenceScreen.removePreference(preference)
      }
      findPreference<Preference>("streamWifiOnly")?.let { preference ->
        preferenceScreen.removePreference(preference)
      }
    }
  }

  /**
   * The result depends only on getting a ConnectivityManager and a non-null allNetworks array; the
   * networks themselves are not inspected. False comes from a detached fragment (null context) or
   * a missing service.
   */
  private fun isCellularNetWorkAvailable() : Boolean {
    return when {
      else -> {
        val connectivity : ConnectivityManager? =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        connectivity?.let {
          connectivity.allNetworks?.let { true } ?: false
        }
              ?: false
      }
    }
  }

  override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Hides the list dividers by making them transparent with zero height.
    setDivider(ColorDrawable(Color.TRANSPARENT))
    setDividerHeight(0)
  }
}

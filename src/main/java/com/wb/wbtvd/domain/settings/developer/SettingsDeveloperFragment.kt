/*
 * Builds the developer settings screen from an XML resource and keeps its values in a separate
 * "dev" preferences file. It adds a restart hint to the certificate pinning entry and makes the
 * cache entry clear the authorized network cache, then show a toast. On resume it titles the
 * action bar.
 */
package com.wb.wbtvd.domain.settings.developer

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.wb.wbtvd.R
import com.wb.wbtvd.app.WMSApplication

class SettingsDeveloperFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceManager.run {
            // This is set before inflating the resource, so the inflated preferences use the "dev"
            // file and not the default one.
            sharedPreferencesName = "dev"
        }

        setPreferencesFromResource(R.xml.settings_developer, rootKey)

        findPreference<Preference>("brainiacCertificatePinning")?.run {
            summary = "Requires app restart"
        }

        findPreference<Preference>("clearNetworkCache")?.run {
            setOnPreferenceClickListener { _ ->
                WMSApplication.instance.brainiacAuthorizedCache.clearCache()
                Toast.makeText(context, "Network cache cleared", Toast.LENGTH_SHORT).show()
                // Returning true marks the click as handled.
                true
            }
        }
    }

    override fun onResume() {
        super.onResume()

        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            title = "Developer options"
        }
    }
}

/*
 * Builds an About settings screen from an XML preference resource and fills in the device, Android
 * version and app version rows. The three getters compute their strings fresh on every read. The
 * app-version row also counts taps: on the seventh tap, in builds where developer settings are
 * available, it turns on developer mode and shows a toast.
 */
package com.wb.wbtvd.domain.settings.about

import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.resources.StringIds
import com.wb.wbtvd.BuildConfig
import com.wb.wbtvd.ResourceIds
import com.wb.wbtvd.preferences.DevPreferences

class SettingsAboutFragment : PreferenceFragmentCompat() {

    /**
     * Nothing in this class resets the counter, and the check uses equality, so only the seventh
     * tap has any effect.
     */
    private var clicksOnAppVersion = 0

    private val androidVersion: String
        get() {
            val sdkVersion = Build.VERSION.SDK_INT
            val buildVersion = Build.VERSION.RELEASE
            // For example, SDK 34 on release "14" gives "34 (14)".
            return "$sdkVersion ($buildVersion)"
        }

    private val appVersion: String
        get() {
            val buildType = BuildConfig.BUILD_TYPE

            // Release builds drop the build-type prefix, so they show "1.2 (45)" where a debug
            // build shows "debug 1.2 (45)".
            return when (buildType) {
                "release" -> "${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})"
                else -> "$buildType ${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})"
            }
        }

    private val deviceName: String
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // This avoids repeating the maker when the model name already contains it, in any
            // letter case. Maker "Acme" with model "acme X1" gives "Acme X1", and model "Z9" gives
            // "Acme Z9".
            return if (model.lowercase().contains(manufacturer.lowercase())) {
                model.capitalize()
            } else {
                "$manufacturer $model".capitalize()
            }
        }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(
            ResourceIds.xml.settings_about, rootKey
        )

        // Each key is optional, because ?.run skips a row that is missing from the XML.
        findPreference<Preference>(
            "deviceModel"
        )?.run {
            summary = deviceName
        }

        findPreference<Preference>(
            "androidVersion"
        )?.run {
            summary = androidVersion
        }

        findPreference<Preference>(
            "appVersion"
        )?.run {
            summary = appVersion
            onPreferenceClickListener = Preference.OnPreferenceClickListener {

                clicksOnAppVersion++

                // Seven taps on the app version unlock the developer options
                if (BuildConfig.DEVELOPER_SETTINGS_AVAILABLE && clicksOnAppVersion == 7) {
                    // If from returns null, the flag is not stored, but the toast still shows.
                    DevPreferences.from(context)?.developerModeEnabled = true
                    Toast.makeText(context, "Developer options enabled", Toast.LENGTH_LONG).show()
                }

                // Returning true marks the click as handled.
                true
            }
        }
    }

    override fun onResume() {
        // The title is applied again on every resume.
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.title =
            getString(StringIds.aboutTitle)
    }

}

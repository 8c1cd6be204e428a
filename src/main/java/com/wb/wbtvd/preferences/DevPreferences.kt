/*
 * Exposes developer toggles from the private "dev" preference file. Only developerModeEnabled has
 * a setter here; the other flags are read by literal key names with fixed defaults: pinning and
 * offline restriction default to true, track choosing defaults to false.
 */
package com.wb.wbtvd.preferences

import android.content.Context

class DevPreferences private constructor(context: Context) {
    private val preferences = context.getSharedPreferences(PreferencesName, Context.MODE_PRIVATE)

    fun brainiacCertificatePinning(): Boolean = preferences.getBoolean("brainiacCertificatePinning", true)

    fun restrictOfflineNavToDownloads(): Boolean = preferences.getBoolean("restrictOfflineNavToDownloads", true)

    var developerModeEnabled: Boolean
        get() = preferences.getBoolean(KeyDeveloperModeEnabled, false)
        set(value) = preferences.edit().putBoolean(KeyDeveloperModeEnabled, value).apply()

    fun chooseTracksToDownload(): Boolean = preferences.getBoolean("chooseTracksToDownload", false)

    /**
     * Resets every flag, so each getter returns its default afterward.
     */
    fun clearAll() {
        preferences.edit().clear().apply()
    }

    companion object {
        const val PreferencesName = "dev"

        // KEYS
        private const val KeyDeveloperModeEnabled = "developerModeEnabled"

        fun from(context: Context?): DevPreferences? = context?.let { DevPreferences(it) }
    }
}

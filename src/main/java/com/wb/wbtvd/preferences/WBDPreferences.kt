/*
 * Holds user profile, network, download and app-check settings in the app's default
 * SharedPreferences file rather than in a named file. Preference screens built on the default file
 * read and write the same keys. Some values have setters and apply() writes, while
 * downloadWifiOnly, streamWifiOnly and preferredVideoHeight are only read, under literal keys. The
 * defaults stand in for absent data: -1 for userId, 0 for the timestamps and version code, and
 * true for the download and Wi-Fi flags.
 */
package com.wb.wbtvd.preferences

import android.content.Context
import androidx.preference.PreferenceManager

class WBDPreferences private constructor(context: Context) {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    var installationUUID: String?
        get() = preferences.getString(installUUID, null)
        set(value) {
            preferences.edit().putString(installUUID, value).apply()
        }

    var userEmail: String?
        get() = preferences.getString(KeyUserEmail, null)
        set(value) {
            preferences.edit().putString(KeyUserEmail, value).apply()
        }

    var userFirstName: String?
        get() = preferences.getString(KeyUserFirstName, null)
        set(value) = preferences.edit().putString(KeyUserFirstName, value).apply()

    var userLastName: String?
        get() = preferences.getString(KeyUserLastName, null)
        set(value) = preferences.edit().putString(KeyUserLastName, value).apply()

    /**
     * -1 means no user id has been stored, which keeps an absent id apart from any id of zero or
     * above.
     */
    var userId: Int
        get() = preferences.getInt(KeyUserId, -1)
        set(value) {
            preferences.edit().putInt(KeyUserId, value).apply()
        }

    var countryCode: String?
        get() = preferences.getString(KeyCountryCode, null)
        set(value) {
            preferences.edit().putString(KeyCountryCode, value).apply()
        }

    var ipAddress: String?
        get() = preferences.getString(KeyIPAddress, null)
        set(value) {
            preferences.edit().putString(KeyIPAddress, value).apply()
        }


    var isUserAnonymous: Boolean
        get() = preferences.getBoolean(isAnonymous, false)
        set(value) {
            preferences.edit().putBoolean(isAnonymous, value).apply()
        }

    var isUserTokenized: Boolean
        get() = preferences.getBoolean(isTokenized, false)
        set(value) {
            preferences.edit().putBoolean(isTokenized, value).apply()
        }

    /**
     * 0 is returned when no title id has been stored.
     */
    var singleItem: Long
        get() = preferences.getLong(singleItemTitleId, 0L)
        set(value) {
            preferences.edit().putLong(singleItemTitleId, value).apply()
        }

    /**
     * Defaults to true, so downloads count as allowed until something stores false.
     */
    var showDownloads: Boolean
        get() = preferences.getBoolean(allowDownloads, true)
        set(value) {
            preferences.edit().putBoolean(allowDownloads, value ).apply()
        }

    /**
     * Read-only here; an absent key means downloads are limited to Wi-Fi.
     */
    fun downloadWifiOnly(): Boolean = preferences.getBoolean("downloadWifiOnly", true)

    fun streamWifiOnly(): Boolean = preferences.getBoolean("streamWifiOnly", true)

    /**
     * The height is stored as text, so callers must parse it. When the key is absent the result is
     * "720", from DefaultPreferredVideoHeight.toString().
     */
    fun preferredVideoHeight(): String? {
        return preferences.getString("preferredVideoHeight", DefaultPreferredVideoHeight.toString())
    }

    /**
     * The default is an empty string rather than null, so an absent key and a stored empty string
     * look the same, and the getter returns null only if null was assigned.
     */
    var searchSuggestions: String?
        get() = preferences.getString(searchSuggestion, "")
        set(value) {
            preferences.edit().putString(searchSuggestion, value).apply()
        }

    /**
     * 0 until a version code is stored, so a first run reads 0.
     */
    var lastVersionCode: Int
        get() = preferences.getInt(KeyLastVersionCode, 0)
        set(value) = preferences.edit().putInt(KeyLastVersionCode, value).apply()

    var lastAppChecked: Long
        get() = preferences.getLong(lastAppCheck, 0L)
        set(value) = preferences.edit().putLong(lastAppCheck, value).apply()

    /**
     * This clears the whole default preference file, including keys written there by code other
     * than this class.
     */
    fun clearAll() {
        preferences.edit().clear().apply()
    }

    companion object {
        private const val singleItemTitleId = "singleItemTitleId"
        private const val allowDownloads = "allowDownloads"
        private const val isAnonymous = "isAnonymous"
        private const val isTokenized = "isTokenized"
        private const val searchSuggestion = "searchSuggestion"

        private const val installUUID = "installationUUID"

        // KEYS
        private const val KeyLastVersionCode   = "lastVersionCode"
        private const val KeyUserFirstName      = "userFirstName"
        private const val KeyUserLastName       = "userLastName"
        private const val KeyUserId             = "userId"
        private const val KeyUserEmail          = "userEmail"
        private const val KeyIPAddress          = "ipAddress"
        private const val KeyCountryCode        = "countryCode"

        private const val lastAppCheck        = "lastAppCheckMillis"

        /**
         * Public so that callers parsing preferredVideoHeight can fall back to the same number.
         */
        const val DefaultPreferredVideoHeight = 720

        fun from(context: Context?): WBDPreferences? = context?.let { WBDPreferences(it) }
    }
}

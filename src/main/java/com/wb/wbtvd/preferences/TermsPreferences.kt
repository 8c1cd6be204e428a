/*
 * Stores whether the EULA was accepted in its own "eula" file, reading false until it is set.
 */
package com.wb.wbtvd.preferences

import android.content.Context

class TermsPreferences private constructor(context: Context) {
    private val preferences = context.getSharedPreferences(PreferencesName, Context.MODE_PRIVATE)

    var eulaAccepted: Boolean
        get() = preferences.getBoolean(KeyEula, false)
        set(value) = preferences.edit().putBoolean(KeyEula, value).apply()

    fun clearAll() {
        preferences.edit().clear().apply()
    }

    companion object {
        /**
         * The file name and the key share the text "eula" but live in separate namespaces, so
         * renaming one does not affect the other.
         */
        const val PreferencesName = "eula"

        // KEYS
        private const val KeyEula   = "eula"

        fun from(context: Context?): TermsPreferences? = context?.let { TermsPreferences(it) }
    }
}

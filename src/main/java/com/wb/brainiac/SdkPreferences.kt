/*
 * Stores whether the SDK targets production in a private SharedPreferences file. Each from() call
 * builds a new wrapper over that file, and BrainiacClient.createService reads it to pick a base
 * URL.
 */
package com.wb.brainiac

import android.content.Context
import android.content.SharedPreferences

class SdkPreferences private constructor(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences(PreferencesName, Context.MODE_PRIVATE)

    /**
     * Defaults to true, so a fresh install uses production. apply() writes asynchronously.
     */
    var isProdEnvironment: Boolean
        get() = preferences.getBoolean(prodEnvironment, true)
        set(value) = preferences.edit().putBoolean(prodEnvironment, value).apply()

    fun clearAll() = preferences.edit().clear().apply()

    companion object {

        const val PreferencesName: String = "sdkEnvironment"

        fun from(context: Context?): SdkPreferences? {
            if (context == null) {
                return null
            }

            return SdkPreferences(context)
        }

        private const val prodEnvironment = "prodEnvironment"
    }
}

/*
 * Keeps login state in the private "auth" preference file: tokens, auto and biometric login flags,
 * user id, password hash, last-login time and two byte arrays held as Base64 text. Each getter
 * reads straight from the file and falls back to a default when the key is absent. Each setter
 * writes through apply(), so the new value is visible in memory at once while the disk write
 * finishes in the background. Instances come only from from(), and every instance opened on the
 * same file name sees the same data.
 */
package com.wb.wbtvd.preferences

import android.content.Context
import android.util.Base64

class AuthPreferences private constructor(context: Context) {
    private val preferences = context.getSharedPreferences(PreferencesName, Context.MODE_PRIVATE)

    /**
     * Assigning null to this or any other String? property removes the key, because putString with
     * a null value acts as remove.
     */
    var authorization: String?
        get() = preferences.getString(KeyAuthorization, null)
        set(value) = preferences.edit().putString(KeyAuthorization, value).apply()

    var autoLogin: Boolean
        get() = preferences.getBoolean(KeyAutoLogin, false)
        set(value) = preferences.edit().putBoolean(KeyAutoLogin, value).apply()

    var biometricLogin: Boolean
        get() = preferences.getBoolean(KeyBiometricLogin, false)
        set(value) = preferences.edit().putBoolean(KeyBiometricLogin, value).apply()

    var tokenizeLoginCode: String?
        get() = preferences.getString(KeyTokenizeLogin, null)
        set(value) = preferences.edit().putString(KeyTokenizeLogin, value).apply()

    var loginUserId: String?
        get() = preferences.getString(KeyLoginUserId, null)
        set(value) = preferences.edit().putString(KeyLoginUserId, value).apply()

    var loginPasswordHash: String?
        get() = preferences.getString(KeyLoginPasswordHash, null)
        set(value) = preferences.edit().putString(KeyLoginPasswordHash, value).apply()

    /**
     * Reads 0 when nothing has been stored yet, so callers see a never-set value as 0.
     */
    var lastLoginDate: Long
        get() = preferences.getLong(KeyLastLogin, 0L)
        set(value) = preferences.edit().putLong(KeyLastLogin, value).apply()

    /**
     * The bytes are stored as Base64 text with NO_WRAP, so no line breaks are added, and they are
     * decoded with the same flag. Null clears the key, and a stored string that is not valid
     * Base64 makes the getter throw IllegalArgumentException.
     */
    var biometricIV: ByteArray?
        get() = preferences.getString(KeyBiometricIV, null)?.let { Base64.decode(it, Base64.NO_WRAP) }
        set(value) = preferences.edit().putString(KeyBiometricIV, value?.let { Base64.encodeToString(it, Base64.NO_WRAP) }).apply()

    var loginPasswordEncrypted: ByteArray?
        get() = preferences.getString(KeyLoginPasswordEncrypted, null)?.let { Base64.decode(it, Base64.NO_WRAP) }
        set(value) = preferences.edit().putString(KeyLoginPasswordEncrypted, value?.let { Base64.encodeToString(it, Base64.NO_WRAP) }).apply()

    /**
     * Removes every key in the "auth" file, not only those declared here; other preference files
     * are left alone.
     */
    fun clearAll() {
        preferences.edit().clear().apply()
    }

    companion object {
        const val PreferencesName = "auth"

        // KEYS
        private const val KeyAuthorization              = "authorization"
        private const val KeyAutoLogin                  = "autoLogin"
        private const val KeyBiometricLogin             = "biometricLogin"
        private const val KeyTokenizeLogin              = "tokenizeLogin"
        private const val KeyLoginUserId                = "loginUserId"
        private const val KeyLoginPasswordHash          = "loginPasswordHash"
        private const val KeyLastLogin                  = "lastLoginMillis"
        private const val KeyBiometricIV                = "biometricIV"
        private const val KeyLoginPasswordEncrypted     = "loginPasswordEncrypted"

        /**
         * Yields null for a null Context, so callers must handle a missing instance.
         */
        fun from(context: Context?): AuthPreferences? = context?.let { AuthPreferences(it) }
    }
}

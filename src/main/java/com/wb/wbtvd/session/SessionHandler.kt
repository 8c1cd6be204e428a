/*
 * Keeps the signed-in session in AuthPreferences and copies the authorization token onto the two
 * brainiac objects on WMSApplication. initSession stores the token, the auto-login flag and the
 * login time. It then saves the email and an md5 hash of the password, and with autoLogin also the
 * password encrypted by a CipherHelper key and its IV, which recover later decrypts. A login by a
 * different user first triggers hardCloseSession. That call wipes stored preferences and caches
 * but keeps the last user id and the installation UUID, while softCloseSession only drops the
 * token.
 */
package com.wb.wbtvd.session

import android.content.Context
import com.wb.cipher.CipherHelper
import com.wb.extension.md5
import com.wb.player.extensions.isTelevision
import com.wb.player.pref.TvPreferences
import com.wb.wbtvd.BuildConfig
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.extension.ifNotNull
import com.wb.wbtvd.preferences.AuthPreferences
import com.wb.wbtvd.preferences.TermsPreferences
import com.wb.wbtvd.preferences.WBDPreferences
import com.wb.wbtvd.utils.TvLauncherUtils
import language.AppLanguageManager
import timber.log.Timber

class SessionHandler(
    private val context: Context,
) {
    /**
     * Resolved when the handler is built, so a null from AuthPreferences.from makes construction
     * itself throw.
     */
    private val authPreferences =
        AuthPreferences.from(context) ?: throw RuntimeException("Failed to get reference to AuthPreferences")

    private fun encrypt(text: String): Boolean = encryptPostL(text)

    @Suppress("TooGenericExceptionCaught")
    private fun encryptPostL(text: String): Boolean {
        try {
            // recover looks the key up under this same alias, so the two strings must stay equal
            // or stored passwords cannot be decrypted.
            val key = CipherHelper.generateKey("com.wb.wbtvdistribution", false)
            val cipher = key?.let { CipherHelper.getEncryptCipher(it) }
            val iv = cipher?.iv

            // The IV is saved next to the ciphertext because recover needs it to build the
            // matching decrypt cipher.
            ifNotNull(key, cipher, iv) { _, encryptCipher, ivBytes ->
                val password = CipherHelper.encrypt(encryptCipher, text)
                authPreferences.loginPasswordEncrypted = password
                authPreferences.biometricIV = ivBytes
            }
            return true
        } catch (e: Exception) {
            Timber.e(e, "Problem while trying to store auto login info")
            return false
        }
    }

    /**
     * Returns true only once the compat cipher has been set up and both the encrypted text and
     * IVcompat have been stored.
     */
    @Suppress("TooGenericExceptionCaught")
    private fun encryptPreL(text: String): Boolean {
        var result = false
        try {
            CipherHelper.initCompat(context)
            val encrypted = CipherHelper.encryptCompat(text)
            authPreferences.loginPasswordEncrypted = encrypted.toByteArray()
            authPreferences.biometricIV = CipherHelper.IVcompat
            result = true
        } catch (e: Exception) {
            Timber.e(e, "Error while encrypting pre L")
        }
        return result
    }

    private fun saveUserCredentials(
        loginEmail: String,
        loginPassword: String,
        autoLogin: Boolean,
    ): Boolean {
        authPreferences.loginUserId = loginEmail
        // Only the hash is kept for comparison in equalsStoredCredentials; the plain password is
        // stored only in encrypted form, and only with autoLogin.
        authPreferences.loginPasswordHash = loginPassword.md5()
        if (autoLogin) {
            return encrypt(loginPassword)
        }
        return true
    }

    /**
     * With a null password the hash side is null, so it matches only if no hash is stored; a null
     * email likewise matches only when no user id is stored.
     */
    @Suppress("ImplicitNullableNotNullCall")
    fun equalsStoredCredentials(
        email: String?,
        password: String?,
    ): Boolean =
        authPreferences.loginUserId == email &&
            authPreferences.loginPasswordHash == password?.md5()

    fun hardCloseSession() {
        TermsPreferences.from(context)?.clearAll()
        // The user id is read before clearAll and written back so it survives, letting initSession
        // later tell whether a different user is logging in.
        val loginUserId = authPreferences.loginUserId
        authPreferences.clearAll()
        authPreferences.loginUserId = loginUserId
        WBDPreferences
            .from(context)
            ?.let {
                // The installation UUID is kept across the wipe, and lastVersionCode is reset to
                // the running build.
                val previousUUID = it.installationUUID
                it.clearAll()
                it.installationUUID = previousUUID
                it.lastVersionCode = BuildConfig.VERSION_CODE
            }
        AppLanguageManager.from(context)?.reset()

        // Checking if is TV device
        if (WMSApplication.instance.baseContext.isTelevision()) {
            // On TV the launcher program list and watch-next entries are removed too, so no
            // personal rows stay on the home screen.
            TvLauncherUtils.removeProgramList(WMSApplication.instance.baseContext)

            TvLauncherUtils.removeAllWatchNextItems(WMSApplication.instance.baseContext)

            // Clearing preferences for TV
            TvPreferences.from(context)?.clearAll()
        }
        WBDPreferences.from(context)?.singleItem = 0L

        // Both brainiac objects lose their token and their cached data, so no later request reuses
        // the old session.
        WMSApplication.instance.brainiacAuthorizedOnline.brainiacAuthToken = null
        WMSApplication.instance.brainiacAuthorizedCache.brainiacAuthToken = null
        WMSApplication.instance.brainiacAuthorizedOnline.clearCache()
        WMSApplication.instance.brainiacAuthorizedCache.clearCache()
    }

    fun initSession(
        authorization: String,
        loginUserId: String,
        loginPassword: String,
        autoLogin: Boolean = false,
    ) {
        // Runs only when an earlier user id exists and differs: stored "a@x" with new "b@x" wipes
        // the session, while a first login (stored null) or a re-login by "a@x" keeps it.
        if (authPreferences.loginUserId != null && authPreferences.loginUserId != loginUserId) {
            hardCloseSession()
            TermsPreferences.from(context)?.clearAll()
        }
        authPreferences.authorization = authorization
        authPreferences.autoLogin = autoLogin
        // Login time in epoch milliseconds.
        authPreferences.lastLoginDate = System.currentTimeMillis()
        WMSApplication.instance.brainiacAuthorizedOnline.brainiacAuthToken = authorization
        WMSApplication.instance.brainiacAuthorizedCache.brainiacAuthToken = authorization
        ifNotNull(loginUserId, loginPassword) { userId, password ->
            saveUserCredentials(
                userId,
                password,
                autoLogin,
            )
        }
    }

    val isAutoLogin: Boolean
        get() = authPreferences.autoLogin

    /**
     * Leaves the stored credentials and encrypted password intact, so isAutoLogin and recover
     * still work; isSessionStarted becomes false.
     */
    fun softCloseSession() {
        authPreferences.authorization = null
        WMSApplication.instance.brainiacAuthorizedOnline.brainiacAuthToken = null
        WMSApplication.instance.brainiacAuthorizedCache.brainiacAuthToken = null
    }

    /**
     * Returns null unless the key, the IV and the ciphertext all exist and a decrypt cipher can be
     * built from them.
     */
    fun recover(): String? {
        var result: String? = null
        val passwordEncrypted = AuthPreferences.from(context)?.loginPasswordEncrypted
        val iv = AuthPreferences.from(context)?.biometricIV
        ifNotNull(CipherHelper.getKey("com.wb.wbtvdistribution"), iv, passwordEncrypted) { key, ivInstance, encrypted ->
            val cipher = CipherHelper.getDecryptCipher(key, ivInstance)
            result = cipher?.let { CipherHelper.decrypt(it, encrypted) }
        }
        return result
    }

    val isQRLogin: Boolean
        get() {
            val loginUserId = authPreferences.loginUserId ?: ""
            // A missing id becomes "" and gives false; any id containing "@" is false, and
            // otherwise it needs at least 36 characters and a hyphen.
            return loginUserId.length >= 36 && loginUserId.contains("-") && !loginUserId.contains("@")
        }

    /**
     * A blank token counts as no session, the same as null.
     */
    val isSessionStarted: Boolean get() = !authPreferences.authorization.isNullOrBlank()

    /**
     * Falls back to false when WBDPreferences cannot be obtained.
     */
    val isAnonymousCode: Boolean
        get() = WBDPreferences.from(context)?.isUserAnonymous ?: false
}

/*
 * Builds the account settings screen from a preference XML, filling rows for the user's email,
 * name and id from stored preferences, plus a switch that turns biometric login on or off. Turning
 * the switch on opens a password dialog. If the MD5 of the entered password matches the stored
 * hash, a biometric prompt runs with an encrypting cipher, and the password is encrypted and saved
 * together with the cipher's IV. Turning it off only clears the stored flag. The switch's checked
 * state is set by hand at each step, so it ends up reflecting the outcome of the dialog and the
 * prompt rather than just the tap.
 */
package com.wb.wbtvd.domain.settings.account

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.resources.StringIds
import com.google.android.material.snackbar.Snackbar
import com.wb.cipher.CipherHelper
import com.wb.extension.md5
import com.wb.wbtvd.R
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.biometric.BiometricExceptions
import com.wb.wbtvd.biometric.BiometricSnackbarBuilder
import com.wb.wbtvd.domain.settings.BioPasswordDialog
import com.wb.wbtvd.preferences.AuthPreferences
import com.wb.wbtvd.preferences.WBDPreferences
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import timber.log.Timber

class AccountFragment : PreferenceFragmentCompat() {


    private fun getUser(): String? {
        return if (WMSApplication.instance.sessionHandler.isAnonymousCode)
            WBDPreferences.from(context)?.userId.toString()
        else
            (WBDPreferences.from(context)?.userFirstName + " " +
                    WBDPreferences.from(context)?.userLastName).let { userName ->
                val email = WBDPreferences.from(context)?.userEmail
                // Because let is inline, each return in these branches returns from getUser
                // itself.
                return if (!userName.isBlank() && email != null && email.isNotBlank()) {
                    userName + " (" + email + ")"
                } else if (!userName.isBlank() && (email == null || email.isBlank())) {
                    userName
                } else if (userName.isBlank() && email != null && email.isNotBlank()) {
                    email
                }
                else {
                    null
                }
            }
    }



    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.my_account, rootKey)
        // Email and name rows are filled only for signed-in users, and anonymous sessions hide
        // both; each row is also hidden when its summary is blank.
        if (!WMSApplication.instance.sessionHandler.isAnonymousCode) {
            findPreference<Preference>("userEmail")?.let { userEmail ->
                userEmail.summary = AuthPreferences.from(requireContext())?.loginUserId
                userEmail.isVisible = !userEmail.summary.isNullOrBlank()
            }
            findPreference<Preference>("userName")?.let { userName ->
                userName.summary = WBDPreferences.from(requireContext())?.userFirstName.orEmpty() + " " +
                        WBDPreferences.from(requireContext())?.userLastName.orEmpty()
                // With both names empty the summary is the single space " ", which isNullOrBlank
                // treats as blank, so the row is hidden.
                userName.isVisible = !userName.summary.isNullOrBlank()
            }
        } else {
            findPreference<Preference>("userEmail")?.let {
                it.isVisible = false
            }
            findPreference<Preference>("userName")?.let {
                it.isVisible = false
            }
        }
        // The id row is filled for both session kinds and hidden when no id is stored.
        findPreference<Preference>("userId")?.let { userId ->
            userId.summary = WBDPreferences.from(userId.context)?.userId?.toString()
            userId.isVisible = !userId.summary.isNullOrBlank()
        }
        findPreference<Preference>("bioLogin")?.let { bioLogin ->
            if (bioLogin is SwitchPreferenceCompat) {
                    // The initial switch state comes from the stored flag, falling back to false
                    // when the preferences are unavailable.
                    bioLogin.isChecked = AuthPreferences.from(bioLogin.context)?.biometricLogin ?: false
                }
            // Returning true lets the switch accept the tap; on the enabling path the cancel,
            // mismatch and error handlers later set it back to false.
            bioLogin.setOnPreferenceChangeListener { _, newValue ->
                if (newValue == true) {
                    (findPreference<Preference>("bioLogin") as? SwitchPreferenceCompat)?.isChecked = true
                    // The switch is checked up front so it stays on while the password dialog is
                    // open.
                    showBioPasswordDialog(onCancel = {
                        (findPreference<Preference>("bioLogin") as? SwitchPreferenceCompat)?.isChecked = false
                    }, onPassword = { password ->
                        if (password.md5() == AuthPreferences.from(bioLogin.context)?.loginPasswordHash) {
                                // The stored biometric flag is set only from onSuccess, which runs
                                // after the encrypted password and IV have been saved.
                                saveBiometricPassword(
                                    userIdStr = AuthPreferences.from(bioLogin.context)?.loginUserId ?: "",
                                    password = password,
                                    onSuccess = {
                                        val biometricPreferences = AuthPreferences.from(bioLogin.context)
                                        biometricPreferences?.biometricLogin = true
                                    }
                                )
                        } else {
                            // The snackbar is shown only while the fragment has a view, but the
                            // switch is reset in either case.
                            view?.let{
                                Snackbar.make(
                                    it,
                                    StringIds.passwordMismatch,
                                    Snackbar.LENGTH_SHORT
                                )
                                    .show()
                            }
                                (findPreference<Preference>("bioLogin") as? SwitchPreferenceCompat)?.isChecked = false
                            }
                    })
                } else {
                    // Disabling only clears the flag; nothing here touches the stored encrypted
                    // password or IV.
                    AuthPreferences.from(bioLogin.context)?.let { biometricPreferences ->
                        biometricPreferences.biometricLogin = false
                    }
                }
                return@setOnPreferenceChangeListener true
            }
        }
    }



    /**
     * Shows a biometric prompt subtitled with the user id and, on success, encrypts the password
     * with the cipher the prompt unlocked. Callbacks run on a single-thread executor created for
     * each call, so UI changes are posted with runOnUiThread, and the executor is shut down after
     * an error or a success.
     */
    fun saveBiometricPassword(
        userIdStr: String,
        password: String,
        onSuccess: () -> Unit
    ) {
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(StringIds.biometricTitleStringsSubstitute))
            .setSubtitle(userIdStr)
            .setNegativeButtonText(getString(StringIds.biometricNegativeButtonStringsSubstitute))
            .build()

        val service: ExecutorService = Executors.newSingleThreadExecutor()

        val promptCallback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                requireActivity().runOnUiThread {
                    (findPreference<Preference>("bioLogin") as? SwitchPreferenceCompat)?.isChecked = false
                }
                showBiometricError(errorCode, errString.toString())
                // Failed matches do not shut the executor down, because the prompt stays open for
                // another try.
                service.shutdown()
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                // The toast is shown only when BiometricExceptions reports that the device does
                // not show its own no-match feedback.
                if (BiometricExceptions.manufacturerShowsNoBioFailure()) {
                    requireActivity().runOnUiThread {
                        Toast.makeText(
                            context,
                            StringIds.biometricErrorNoMatch,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                requireActivity().runOnUiThread {
                    (findPreference<Preference>("bioLogin") as? SwitchPreferenceCompat)?.isChecked = true
                }
                // When the prompt ran without a crypto object, cryptoObject is null and the throw
                // sends control into the catch block, which unchecks the switch and shows a vendor
                // error.
                try {
                    // Store the password encrypted with the unlocked cipher, together with its IV
                    result.cryptoObject?.cipher?.let { cipher ->
                        val encryptedPassword = CipherHelper.encrypt(cipher, password)
                        AuthPreferences.from(context)?.loginPasswordEncrypted = encryptedPassword
                        AuthPreferences.from(context)?.biometricIV = cipher.iv
                    } ?: throw IllegalStateException("Authentication result has no cipher")
                    // onSuccess runs only after both the ciphertext and the IV are stored.
                    onSuccess.invoke()
                } catch (e: Exception) {
                    Timber.e(e)
                    requireActivity().runOnUiThread {
                        (findPreference<Preference>("bioLogin") as? SwitchPreferenceCompat)?.isChecked = false
                        showBiometricError(BiometricPrompt.ERROR_VENDOR, e.message ?: "")
                    }
                }
                service.shutdown()
            }
        }

        val biometricPrompt = BiometricPrompt(requireActivity(), service, promptCallback)

        // The key uses a fixed alias, and userAuthRequired is false when the lowercased
        // manufacturer name contains a particular string.
        val key = CipherHelper.generateKey(
            keyName = "com.wb.wbtvdistribution", userAuthRequired = !Build.MANUFACTURER.lowercase(Locale.getDefault()).contains("samsung")

        )
        val cipher = key?.let { CipherHelper.getEncryptCipher(it) }
        if (cipher != null) {
            // With a cipher, the prompt binds it through CryptoObject; without one, it
            // authenticates without crypto, which leads to the exception path on success.
            biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
        } else {
            biometricPrompt.authenticate(promptInfo)
        }
    }


    /**
     * The dialog hands the entered password to onPassword, or calls onCancel when the user
     * dismisses it.
     */
    private fun showBioPasswordDialog(onCancel: () -> Unit, onPassword: (String) -> Unit) {
        val dialog = BioPasswordDialog().apply {
            this.onPassword = onPassword
            this.onCancel = onCancel
        }
        dialog.show(requireActivity().supportFragmentManager, "bio-password")
    }

    /**
     * Holds the most recently built error snackbar.
     */
    private var snackBar: Snackbar? = null

    /**
     * Nothing is shown without a view, and because the builder may return null, show is reached
     * through a safe call.
     */
    private fun showBiometricError(errorCode: Int, errorMessage: String) {
        view?.let { view ->
            snackBar = BiometricSnackbarBuilder(
                context = requireContext(),
                fragmentManager = requireActivity().supportFragmentManager,
                errorCode = errorCode,
                errorMessage = errorMessage

            ).build(view).also { snackbar ->
                snackbar?.show()
            }
        }
    }

    /**
     * Replaces the content of settings_container and adds the transaction to the back stack, so
     * pressing back returns to this screen.
     */
    private fun launchFragment(fragment: Fragment, tag: String) {
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.settings_container, fragment, tag)
            ?.addToBackStack(null)
            ?.commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Transparent, zero-height dividers remove the lines between preference rows.
        setDivider(ColorDrawable(Color.TRANSPARENT))
        setDividerHeight(0)
    }

}

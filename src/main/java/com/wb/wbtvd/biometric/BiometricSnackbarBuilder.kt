/*
 * Maps a BiometricPrompt error code to the parts of an error Snackbar and builds that Snackbar on
 * demand. The constructor runs a single when over the code and fills three nullable fields: a
 * message, a background colour taken from errorFatal or errorWarning, and, for some codes, a click
 * action. That action shows one of the help dialogs through the given FragmentManager under a
 * fixed tag. build then reads those fields to make an indefinite Snackbar for the caller's view,
 * and returns null for codes that no branch handles.
 */
package com.wb.wbtvd.biometric

import android.content.Context
import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import com.wb.wbtvd.R
import com.wb.wbtvd.biometric.help.BioLockedPermanentDialog
import com.wb.wbtvd.biometric.help.BioLockedTemporaryDialog
import com.wb.wbtvd.biometric.help.BioNoHardwareDialog
import com.wb.wbtvd.biometric.help.BioNoSpaceDialog
import com.wb.wbtvd.biometric.help.BioNotConfiguredDialog
import com.wb.wbtvd.biometric.help.BioUnavailableHardwareDialog
import com.wb.wbtvd.extension.ifNotNull
import com.wb.wbtvd.extension.setBackgroundColor
import app.resources.StringIds

/**
 * errorMessage is read only for ERROR_VENDOR. fragmentManager is captured by the action lambdas
 * and used when the button is tapped, not at construction.
 */
class BiometricSnackbarBuilder(
        context: Context,
        fragmentManager: FragmentManager,
        errorCode: Int,
        errorMessage: String
) {

    /**
     * Read once at construction and used as the action text, whatever the error code.
     */
    private val actionLabel = context.getString(StringIds.bioErrorActionLabel)
    /**
     * Every branch that sets message also sets backgroundColor, so the two are null together.
     * action stays null for timeout, vendor and unable-to-process.
     */
    private var message: String? = null
    private var backgroundColor: Int? = null
    private var action: ((View) -> Unit)? = null

    /**
     * Other codes, such as ERROR_USER_CANCELED or ERROR_NEGATIVE_BUTTON, match no branch and leave
     * every field null.
     */
    init {
        /**
         * Given the biometric API's error codes, determine the appropriate messaging
         * to be displayed by inspecting the error code as well as the error message
         * provided by the API.
         */
        when (errorCode) {
            BiometricPrompt.ERROR_HW_NOT_PRESENT -> {
                message = context.getString(StringIds.bioNoHardwareMessage)
                backgroundColor = ContextCompat.getColor(context, R.color.errorFatal)
                action = { BioNoHardwareDialog().show(fragmentManager, "bio-no-hardware") }
            }
            // ERROR_CANCELED is treated as unavailable hardware and shares its message, warning
            // colour and help dialog.
            BiometricPrompt.ERROR_HW_UNAVAILABLE, BiometricPrompt.ERROR_CANCELED -> {
                message = context.getString(StringIds.bioHardwareUnavailableMessage)
                backgroundColor = ContextCompat.getColor(context, R.color.errorWarning)
                action = { BioUnavailableHardwareDialog().show(fragmentManager, "bio-hardware-unavailable") }
            }
            BiometricPrompt.ERROR_NO_BIOMETRICS -> {
                message = context.getString(StringIds.bioNotConfiguredMessage)
                backgroundColor = ContextCompat.getColor(context, R.color.errorFatal)
                action = { BioNotConfiguredDialog().show(fragmentManager, "bio-not-configured") }
            }
            BiometricPrompt.ERROR_TIMEOUT -> {
                message = context.getString(StringIds.bioTimeoutMessage)
                backgroundColor = ContextCompat.getColor(context, R.color.errorWarning)
            }
            // The API's own error text is shown as is here, instead of a string resource.
            BiometricPrompt.ERROR_VENDOR -> {
                message = errorMessage
                backgroundColor = ContextCompat.getColor(context, R.color.errorWarning)
            }
            BiometricPrompt.ERROR_NO_SPACE -> {
                message = context.getString(StringIds.bioNoSpaceMessage)
                backgroundColor = ContextCompat.getColor(context, R.color.errorFatal)
                action = { BioNoSpaceDialog().show(fragmentManager, "bio-no-space") }
            }
            BiometricPrompt.ERROR_UNABLE_TO_PROCESS -> {
                message = context.getString(StringIds.bioUnableToProcessMessage)
                backgroundColor = ContextCompat.getColor(context, R.color.errorWarning)
            }
            BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                message = context.getString(StringIds.bioLockedPermanentMessage)
                backgroundColor = ContextCompat.getColor(context, R.color.errorFatal)
                action = { BioLockedPermanentDialog().show(fragmentManager, "bio-lock-perm") }
            }
            BiometricPrompt.ERROR_LOCKOUT -> {
                message = context.getString(StringIds.bioLockedTemporaryMessage)
                backgroundColor = ContextCompat.getColor(context, R.color.errorFatal)
                action = { BioLockedTemporaryDialog().show(fragmentManager, "bio-lock-temp") }
            }
        }

    }

    /**
     * Builds an indefinite SnackBar for the error.  The action button, when an action is set,
     * displays a dialog with more information about the error seen.  Returns null when no
     * message is known for the error code.
     */
    fun build(view: View): Snackbar? {

        // stays null unless both message and background colour are set
        var snackBar: Snackbar? = null
        ifNotNull(message, backgroundColor, { message, backgroundColor ->
            snackBar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
            // snackBar was assigned on the line above. A null action gives a null listener, and
            // Material then hides the action button.
            snackBar = snackBar!!.setBackgroundColor(backgroundColor)
                    .setAction(actionLabel, action?.let { action -> View.OnClickListener { action(it) } })
        })

        // Each call makes a fresh Snackbar. Unmapped codes return null, so callers must check
        // before showing it.
        return snackBar
    }

}

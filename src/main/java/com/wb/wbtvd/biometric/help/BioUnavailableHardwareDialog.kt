/*
 * Builds the help dialog that BiometricSnackbarBuilder shows for both ERROR_HW_UNAVAILABLE and
 * ERROR_CANCELED. It is an AlertDialog holding the inflated dialog_login_bio_hardware_unavailable
 * layout and a single positive button, whose empty listener just lets the dialog close.
 */
package com.wb.wbtvd.biometric.help

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.wb.wbtvd.R
import app.resources.StringIds

// android x-dependent
class BioUnavailableHardwareDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var alertDialog: AlertDialog? = null
        activity?.let {
            val alertDialogView = LayoutInflater.from(it).inflate(R.layout.dialog_login_bio_hardware_unavailable, null)
            alertDialog = AlertDialog.Builder(it).create()

            with(alertDialog as AlertDialog) {
                setView(alertDialogView)
                setButton(AlertDialog.BUTTON_POSITIVE, getString(StringIds.positiveButtonLabel)) { _, _ -> }
            }
        }

        // The fragment must be attached to an activity. Otherwise nothing is built and this throws
        // rather than returning null.
        return alertDialog
                ?: throw IllegalStateException("Activity cannot be null")
    }

}

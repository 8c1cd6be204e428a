/*
 * Builds the help dialog that BiometricSnackbarBuilder shows for ERROR_NO_SPACE. It is an
 * AlertDialog holding the inflated dialog_login_bio_no_space layout and a single positive button,
 * whose empty listener just closes the dialog.
 */
package com.wb.wbtvd.biometric.help

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.wb.wbtvd.R
import app.resources.StringIds

class BioNoSpaceDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var alertDialog: AlertDialog? = null
        activity?.let {
            val alertDialogView = LayoutInflater.from(it).inflate(R.layout.dialog_login_bio_no_space, null)
            alertDialog = AlertDialog.Builder(it).create()

            // The cast is needed because alertDialog is a nullable var, although it was assigned
            // one line above.
            with(alertDialog as AlertDialog) {
                setView(alertDialogView)
                setButton(AlertDialog.BUTTON_POSITIVE, getString(StringIds.positiveButtonLabel)) { _, _ -> }
            }
        }

        return alertDialog
                ?: throw IllegalStateException("Activity cannot be null")
    }

}

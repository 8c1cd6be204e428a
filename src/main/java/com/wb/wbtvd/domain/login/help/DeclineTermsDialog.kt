package com.wb.wbtvd.domain.login.help

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.resources.StringIds
import com.wb.wbtvd.R

class DeclineTermsDialog() : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialog = activity?.let { activity ->
            val content: View = LayoutInflater.from(activity).inflate(R.layout.dialog_login_decline_terms, null)
            AlertDialog.Builder(activity).create().apply {
                setView(content)
                // The listener does nothing. AlertDialog dismisses itself after a button click, so
                // the button just closes the dialog.
                setButton(
                    AlertDialog.BUTTON_POSITIVE,
                    getString(StringIds.declineTermsDialogButton),
                    { _, _ -> }
                )
            }
        }

        // Throws when the fragment is not attached to an activity, because both the inflater and
        // the builder need one.
        return alertDialog ?: throw IllegalStateException("Activity cannot be null")
    }
}

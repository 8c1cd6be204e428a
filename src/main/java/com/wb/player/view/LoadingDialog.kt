/*
 * Shows a non-cancelable loading dialog with an optional message, themed by the app's package name
 * and kept from showing twice or too late. onCreate sets the host activity's theme before the
 * superclass call. onCreateDialog builds an AlertDialog around an inflated loading layout. show
 * only adds the fragment when no LoadingDialog already holds the tag and the manager's state isn't
 * saved.
 */
package com.wb.player.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.resources.StringIds
import com.wb.brainiac.ResourceIds

class LoadingDialog(val message: String? = null) : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val context = context?.applicationContext?.packageName
        val style =
            if (context?.contains("wbfyc") == true) {
                ResourceIds.style.FYCRoundedDialog
            } else {
                ResourceIds.style.WBDRoundedDialog
            }

        (this.context as FragmentActivity).setTheme(style)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(com.wb.player.ResourceIds.layout.dialog_loading, null)
        val messageTextView = view.findViewById<TextView>(com.wb.player.ResourceIds.id.message)!!
        // A null message falls back to the default loading string.
        messageTextView.text = message ?: getString(StringIds.loadingMessage)
        return AlertDialog.Builder(requireContext())
                .create()
                .apply {
                    // A transparent window background leaves only the inflated layout visible
                    // instead of the default dialog frame.
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    isCancelable = false
                    setView(view)
                }
    }
    override fun show(
        manager: FragmentManager,
        tag: String?,
    ) {
        val existingFragment = manager.findFragmentByTag(tag)
        if (existingFragment != null && existingFragment is LoadingDialog) {
            return
        }
        // Committing a fragment after state is saved throws, so in that case the dialog is
        // silently not shown.
        if (!manager.isStateSaved) {
            super.show(manager, tag)
        }
    }
}

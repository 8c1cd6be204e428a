/*
 * Wraps a non-cancelable MessageDialog about resetting the session: the left button runs
 * onPositive and the right one runs onNegative if given.
 */
package com.wb.wbtvd.session

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.wb.view.MessageDialog
import app.resources.StringIds

class SessionResetDialog(
    context: Context,
    onPositive: () -> Unit,
    onNegative: (() -> Unit)? = null,
) {
    /**
     * cancelable(false) keeps the dialog open until one of the two buttons is pressed.
     */
    private val dialog = MessageDialog.Builder(context)
        .title(StringIds.sessionResetTitle)
        .message(StringIds.sessionResetMessage)
        .setLeftText(StringIds.positiveButton)
        .setRightText(StringIds.negativeButton)
        .cancelable(false)
        .build()
        .setLeftAction { onPositive() }
        .setRightAction { onNegative?.invoke() }

    /**
     * Reports whether the dialog fragment is currently visible.
     */
    fun isDialogShowing() = dialog.isVisible

    fun show(fragmentManager: FragmentManager) {
        // Shown without a fragment tag.
        dialog.show(fragmentManager, "")
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun clear() {}
}

/*
 * Like the mandatory dialog, but a second button runs the optional onDismiss, letting the caller
 * continue without updating; it still cannot be cancelled by other means.
 */
package com.wb.wbtvd.update

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.resources.StringIds
import com.wb.view.MessageDialog

class OptionalUpdateDialog(
    val context: Context,
    onPositive: () -> Unit,
    onDismiss: (() -> Unit)?
) {

    private val dialog = MessageDialog.Builder(context)
        .title(StringIds.updateTitle)
        .message(StringIds.optionalUpdateMessage)
        .setLeftText(StringIds.updateButton)
        .setRightText(StringIds.dismissButton)
        .cancelable(false)
        .build()
        .setLeftAction {
            onPositive.invoke()
        }.setRightAction {
            onDismiss?.invoke()
        }

    fun show() {
        if (!dialog.isVisible)
            // The context must be a FragmentActivity or the cast throws; nothing happens while
            // isVisible reports the dialog is shown.
            dialog.show((context as FragmentActivity).supportFragmentManager, "")
    }
}

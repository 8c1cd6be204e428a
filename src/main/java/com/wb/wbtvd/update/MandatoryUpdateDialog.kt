/*
 * Wraps a message dialog that cannot be cancelled and whose only button runs onPositive, so the
 * user cannot dismiss a required update.
 */
package com.wb.wbtvd.update

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.resources.StringIds
import com.wb.view.MessageDialog

class MandatoryUpdateDialog(
    val context: Context,
    onPositive: () -> Unit
) {

    private val dialog =
        MessageDialog.Builder(context)
            .title(StringIds.updateTitle)
            .message(StringIds.mandatoryUpdateMessage)
            .setLeftText(StringIds.updateButton)
            .cancelable(false)
            .build()
            .setLeftAction {
                onPositive.invoke()
            }

    fun show() {

        if (!dialog.isVisible)
            // The cast requires the context to be a FragmentActivity; the isVisible check skips a
            // second show.
            dialog.show((context as FragmentActivity).supportFragmentManager, "")


    }
}

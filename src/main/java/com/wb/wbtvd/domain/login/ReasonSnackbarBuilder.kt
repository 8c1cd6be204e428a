package com.wb.wbtvd.domain.login

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.resources.StringIds
import com.google.android.material.snackbar.Snackbar
import com.wb.wbtvd.R
import com.wb.wbtvd.domain.login.LoginActivity.Companion.Reason
import com.wb.wbtvd.domain.login.help.DeclineTermsDialog
import com.wb.wbtvd.extension.ifNotNull
import com.wb.wbtvd.extension.setBackgroundColor

/**
 * Maps a login Reason to a message, a background colour and an optional action. Reasons not listed
 * leave message and colour null, so build returns null for them.
 */
class ReasonSnackbarBuilder(
    context: Context,
    fragmentManager: FragmentManager,
    reason: Reason
) {

    private var message: String? = null
    private var backgroundColor: Int? = null
    val actionLabel: String = context.getString(StringIds.loginReasonAction)
    var action: ((View) -> Unit)? = null

    init {
        when (reason) {
            Reason.DECLINE_TERMS -> {
                message = context.getString(StringIds.loginReasonDeclineTerms)
                backgroundColor = ContextCompat.getColor(context, R.color.errorWarning)
                // Only DECLINE_TERMS gets a click action. The other reasons pass a null listener
                // to setAction.
                action = { DeclineTermsDialog().show(fragmentManager, "") }
            }
            Reason.SESSION_TIMEOUT -> {
                message = context.getString(StringIds.loginReasonSessionTimeout)
                backgroundColor = ContextCompat.getColor(context, R.color.errorWarning)
            }
            Reason.LOGOUT -> {
                message = context.getString(StringIds.loginReasonLogout)
                backgroundColor = ContextCompat.getColor(context, R.color.errorInfo)
            }
            Reason.NO_SESSION -> {
                message = context.getString(StringIds.loginReasonNoSession)
                backgroundColor = ContextCompat.getColor(context, R.color.errorInfo)
            }
            else -> { }
        }
    }

    /**
     * Returns null unless init set both message and colour. Callers must handle the case where no
     * snackbar is shown.
     */
    fun build(view: View): Snackbar? {
        var snackBar: Snackbar? = null
        ifNotNull(message, backgroundColor) { message, backgroundColor ->
            snackBar = Snackbar
                .make(view, message, Snackbar.LENGTH_SHORT)
                .setBackgroundColor(backgroundColor)
                .setAction(actionLabel, action?.let { listener -> View.OnClickListener { listener(it) } })
        }
        return snackBar
    }
}

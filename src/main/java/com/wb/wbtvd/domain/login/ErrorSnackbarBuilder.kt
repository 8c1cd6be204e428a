/*
 * Turns a failed login into a styled Snackbar. The constructor picks a message string and a
 * background color once, from connectivity, the HTTP status and the parsed error enum. Then build
 * wraps them in a long-duration Snackbar on the given view. The message and color are fixed at
 * construction, so each build call from one instance gives the same text and color.
 */
package com.wb.wbtvd.domain.login

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import com.wb.brainiac.model.LoginError.LoginResponseErrorEnum
import com.wb.wbtvd.ResourceIds
import com.wb.wbtvd.extension.isConnected
import com.wb.wbtvd.extension.openUrl
import com.wb.wbtvd.extension.setBackgroundColor
import app.resources.StringIds
import timber.log.Timber
import app.resources.ViewIds

class ErrorSnackbarBuilder(context: Context, fragmentManager: FragmentManager, httpCode: Int, errorResponse: LoginResponseErrorEnum?) {

    private val message: String
    private val backgroundColor: Int

    init {
        // The first matching branch wins, so the order sets priority: being offline overrides any
        // HTTP code, and the 401, 429 and 403 checks come before any check of the error enum
        // alone.
        when {
            //Connection error
            !context.isConnected -> {
                message = context.getString(StringIds.errorNoConnection)
                backgroundColor = ContextCompat.getColor(context, ResourceIds.color.errorWarning)
            }
            //Error 401 and NO_DETAILS
            httpCode == 401 && errorResponse == LoginResponseErrorEnum.NO_DETAILS -> {
                message = context.getString(StringIds.errorGeneric)
                backgroundColor = ContextCompat.getColor(context, ResourceIds.color.errorFatal)
            }
            //Error 429
            httpCode == 429 -> {
                message = context.getString(StringIds.errorGeneric)
                backgroundColor = ContextCompat.getColor(context, ResourceIds.color.errorWarning)
            }
            //Error 403
            httpCode == 403 -> {
                message = context.getString(StringIds.errorGeneric)
                backgroundColor = ContextCompat.getColor(context, ResourceIds.color.errorWarning)
            }

            // This branch is reached only when no earlier status branch matched, so the log line
            // records the combinations that have no dedicated message.
            errorResponse == null -> {
                Timber.d("Unknown error in Login with: httpCode `$httpCode`, errorResponse `$errorResponse`")
                message = context.getString(StringIds.errorGeneric)
                backgroundColor = ContextCompat.getColor(context, ResourceIds.color.errorFatal)
            }
            errorResponse == LoginResponseErrorEnum.EXCEEDED_USER_SESSIONS_LIMIT_RESET_ALLOWED -> {
                message = context.getString(StringIds.errorSessionsLimit)
                backgroundColor = ContextCompat.getColor(context, ResourceIds.color.errorFatal)
            }
            errorResponse == LoginResponseErrorEnum.ERROR_DOMAIN_ZERO -> {
                message = context.getString(StringIds.errorDomainZero)
                backgroundColor = ContextCompat.getColor(context, ResourceIds.color.errorFatal)
            }
            else -> {
                message = context.getString(StringIds.errorGeneric)
                backgroundColor = ContextCompat.getColor(context, ResourceIds.color.errorFatal)
            }
        }
    }

    @SuppressLint("RestrictedApi")
    fun build(context: Context, view: View): Snackbar {

        // The message is parsed as HTML, so string resources may carry markup that is rendered
        // instead of shown as raw tags.
        val htmlMessage = Html.fromHtml(message)
        val snackbar = Snackbar.make(view, htmlMessage, Snackbar.LENGTH_LONG)
        val coloredSnackbar = snackbar.setBackgroundColor(backgroundColor)
        // The non-null assertion throws if the Snackbar layout has no view with this id.
        val textView = (coloredSnackbar.view as Snackbar.SnackbarLayout).findViewById<TextView>(ViewIds.snackbarText)!!
        textView.text = htmlMessage
        textView.setPadding(0,0,0,0)
        // Keeping two to three lines gives short and long messages the same banner height range.
        textView.minLines = 2;
        textView.maxLines = 3;
        // Messages carrying a link open the main site when tapped
        if (message.startsWith("https://")) {
            textView.setOnClickListener {
                context.openUrl(context.getString(ResourceIds.string.urlMain))
            }
        }
        // The Snackbar is returned without being shown, so the caller must call show() on it.
        return coloredSnackbar
    }
}

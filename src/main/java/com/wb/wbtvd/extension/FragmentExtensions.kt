/*
 * Fragment helpers for the soft keyboard and for toasts. The keyboard helpers act on the host
 * activity's focused view. They do nothing when the fragment has no activity, there is no
 * InputMethodManager, or no view has focus.
 */
package com.wb.wbtvd.extension

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

fun Fragment.showSoftKeyboard() {
    (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.let { imm ->
            activity?.currentFocus?.let { currentFocusView ->
                imm.showSoftInput(currentFocusView, 0)
            }
        }
}

/**
 * Hiding uses the focused view's window token, so the keyboard closes for that window.
 */
fun Fragment.hideSoftKeyboard() {
    (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.let { imm ->
            activity?.currentFocus?.let { currentFocusView ->
                imm.hideSoftInputFromWindow(currentFocusView.windowToken, 0)
            }
        }
}

/**
 * The text overloads pass the fragment's context straight to Toast.makeText.
 */
fun Fragment.longToast(text: String) {
    Toast.makeText(context, text, Toast.LENGTH_LONG).show()
}

fun Fragment.shortToast(text: String) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

/**
 * Fragment.getString requires an attached fragment, so these overloads throw IllegalStateException
 * when detached.
 */
fun Fragment.longToast(@StringRes resId: Int) {
    Toast.makeText(context, getString(resId), Toast.LENGTH_LONG).show()
}

fun Fragment.shortToast(@StringRes resId: Int) {
    Toast.makeText(context, getString(resId), Toast.LENGTH_SHORT).show()
}

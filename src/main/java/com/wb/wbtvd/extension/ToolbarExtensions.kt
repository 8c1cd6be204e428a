/*
 * Makes the Toolbar title scroll as a marquee by reading its private mTitleTextView field through
 * reflection. If the field is missing or cannot be accessed, the failure is logged and the title
 * stays as it was.
 */
package com.wb.wbtvd.extension

import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import timber.log.Timber

/**
 * Enables the marquee for the toolbar title
 */
fun Toolbar.enableTitleMarquee() {
    try {
        val field = javaClass.getDeclaredField("mTitleTextView")
        field.isAccessible = true
        (field.get(this) as? TextView)?.run {
            ellipsize = TextUtils.TruncateAt.MARQUEE
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            isSingleLine = true
            // The marquee only scrolls while the view is selected.
            isSelected = true
            // A limit of -1 repeats the marquee indefinitely.
            marqueeRepeatLimit = -1
        }
    } catch (e: NoSuchFieldException) {
        Timber.w(e, "Failed to enable marquee for the toolbar")
    } catch (e: IllegalAccessException) {
        Timber.w(e, "Failed to enable marquee for the toolbar")
    }
}

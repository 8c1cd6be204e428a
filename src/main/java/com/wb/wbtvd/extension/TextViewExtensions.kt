/*
 * Extension functions that put drawables into a TextView's text. addImage covers the first match
 * of a substring with a vertically aligned image span. setHtmlTextWithImages renders HTML, with
 * its images supplied by an ImageGetter that holds one fixed drawable.
 */
package com.wb.wbtvd.extension

import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.wb.wbtvd.R
import com.wb.wbtvd.view.VerticalImageSpan

fun TextView.addImage(atText: String, imgSrc: Int, imgWidth: Int, imgHeight: Int) {
    val ssb = SpannableStringBuilder(text)

    val drawable = ContextCompat.getDrawable(context, imgSrc) ?: return

    // mutate() keeps the new bounds from changing the drawable state shared with other users of
    // this resource.
    drawable.mutate()
    drawable.setBounds(0, 0, imgWidth, imgHeight)
    // Only the first exact-case occurrence is used, e.g. "Play ★ ★" with atText "★" spans indices
    // 5 to 6.
    val startIndex = text.indexOf(atText, ignoreCase = false)
    // Nothing to replace when the text does not contain atText
    if (startIndex < 0) return
    ssb.setSpan(VerticalImageSpan(drawable), startIndex, startIndex + atText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    setText(ssb, TextView.BufferType.SPANNABLE)
}

fun TextView.setHtmlTextWithImages(htmlText: String) {
    movementMethod = LinkMovementMethod.getInstance()

    val drawable = resources.getDrawable(R.drawable.ic_wbd_play_logo)
    // Handed to ImageGetter; when invoked it sets the current text again.
    val runnable = { setText(text) }

    val spanned = Html.fromHtml(htmlText, ImageGetter(drawable, runnable), null)
    setText(spanned)
}

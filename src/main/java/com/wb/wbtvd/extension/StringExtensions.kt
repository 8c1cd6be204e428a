package com.wb.wbtvd.extension

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.text.HtmlCompat
import com.wb.wbtvd.view.CenteredImageSpan

/**
 * Accepts colors with or without a leading '#', e.g. "FF0000" is parsed as "#FF0000". Null or
 * empty input, or a color that fails to parse, gives null.
 */
fun String?.toIntHexColor(): Int? = try {
    if (this != null && isNotEmpty()) {
        if (startsWith("#")) Color.parseColor(this) else Color.parseColor("#$this")
    } else {
        null
    }
} catch (e: IllegalArgumentException) {
    null
}

fun String.toSpannable(): Spannable = SpannableString(this)

fun String.color(color: Int): Spannable {
    val spannable = SpannableString(this)
    spannable.setSpan(ForegroundColorSpan(color), 0, spannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

    return spannable
}

fun String.imageEnd(context: Context, drawableRes: Int): Spannable {
    // Two spaces are appended and the image span covers only the last one, leaving one space
    // between the text and the icon.
    val spannable = SpannableString("$this  ")
    val imageSpan = CenteredImageSpan(context, drawableRes)
    spannable.setSpan(imageSpan, spannable.length - 1, spannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

    return spannable
}

/**
 * True if any list item contains this string, ignoring case; stringList must not be null.
 */
fun String.containsWithIgnoreCaseInList(stringList: List<String>?) =
        stringList!!.any { item -> item.contains(this, ignoreCase = true) }

// Comma-separated parts are joined in reverse order, each prefixed with a space
fun String?.formatHtmlText(): String {
    var string = HtmlCompat.fromHtml(this.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY).trim().toString()

    if (string.contains(",")) {
        val list = string.split(",").toTypedArray()
        string = ""

        // For example, "a,b,c" becomes " c b a", with a leading space; spaces around the commas
        // are kept.
        for (i in list.size - 1 downTo 0) {
            string += " " + list[i]
        }
    }

    return string
}

/*
 * Recolors an ImageView from a color resource, keeping the image's shape through SRC_IN.
 */
package com.wb.wbtvd.extension

import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.core.content.ContextCompat

fun ImageView.tint(colorRes: Int) {
    setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN)
}

/*
 * Converts an Int in dp to pixels via display metrics, truncating any fraction.
 */
package com.wb.extension

import android.content.Context
import android.util.TypedValue

fun Int.dpToPx(context: Context): Int {
    val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            context.resources?.displayMetrics
    )

    return px.toInt()
}

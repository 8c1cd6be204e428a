package com.wb.wbtvd.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

/**
 * Crops top and bottom black bars from bitmap. We assume that color
 * using for top left pixel is our darkest color and expect black bars
 * using that same color.
 *
 * @param fuzziness specifies additional crop border. Can be provided
 * in pixels. Higher values will crop more of image. Useful when black
 * bars area not single color and we need to cut even more.
 */
fun Bitmap.cropTopBottomBars(fuzziness: Int): Bitmap {
    val topLeftPixel = getPixel(0,0) // we are using this pixel to compare with all others

    // Find upper bounds:
    var topBarBound = 0
    // Ends on the last row of the leading run of rows wholly equal to the top-left pixel; 0 both
    // with no bar and with only row 0 as bar.
    searchRows@ for (j in 0 until height) {
        for (i in 0 until width) {
            if (topLeftPixel != getPixel(i, j)) {
                break@searchRows
            }

            if (i == width - 1 && j > topBarBound) {
                topBarBound = j
            }
        }
    }
    // Find lower bounds:
    var btmBarBound = height - 1
    searchRows@ for (j in (height - 1) downTo 0) {
        for (i in 0 until width) {
            if (topLeftPixel != getPixel(i, j)) {
                break@searchRows
            }

            if (i == width - 1 && j < btmBarBound) {
                btmBarBound = j
            }
        }
    }
    // Example: height 100, bars in rows 0-9 and 90-99, fuzziness 2 gives top 9, bottom 90, y 11,
    // height 78, so rows 11-88. Fuzziness moves both edges inward.
    return Bitmap.createBitmap(this, 0,
        (topBarBound + fuzziness).coerceAtMost(height - 1),
        width, (btmBarBound - topBarBound - 2 * fuzziness + 1).coerceAtLeast(1)) // at least one row is kept
}

/**
 * Returns tinted instance of [Bitmap] using specified [color].
 */
fun Bitmap.tint(@ColorInt color: Int): Bitmap {
    val paint = Paint()
    // SRC_IN keeps each source pixel's alpha but replaces its colour, so the shape survives in a
    // single colour; the source bitmap is only read.
    paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)

    val bitmapWidth = width
    val bitmapHeight = height
    val bitmapResult = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
    Canvas(bitmapResult)
        .drawBitmap(this, 0f, 0f, paint)

    return bitmapResult
}

object BitmapExtensions {
    /** The drawable (a vector drawable too) drawn into a bitmap of its own size. */
    fun fromVectorDrawable(context: Context, @DrawableRes drawableId: Int): Bitmap? =
        ContextCompat.getDrawable(context, drawableId)?.toBitmap()
}

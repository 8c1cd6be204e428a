/*
 * An ImageSpan that keeps the line's own font metrics. It shifts its drawable vertically by half
 * the gap between the drawable's height and the text height.
 */
package com.wb.wbtvd.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import java.lang.ref.WeakReference

class CenteredImageSpan(context: Context, @DrawableRes drawableRes: Int) : ImageSpan(
    context,
    drawableRes
) {
    private var drawableRef: WeakReference<Drawable>? = null

    /**
     * Holds the span's drawable only weakly. Once that is cleared, drawable is fetched again, but
     * the reference is not refreshed.
     */
    private fun getCachedDrawable(): Drawable {
        if (drawableRef == null) {
            drawableRef = WeakReference(drawable)
        }
        return drawableRef?.get() ?: drawable
    }

    /**
     * Copies the paint's metrics into fm so the image does not change the line height, and reports
     * bounds.right as the span's width.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        val d = getCachedDrawable()
        val bounds = d.bounds

        fm?.let {
            val metrics = paint.fontMetricsInt
            fm.ascent = metrics.ascent
            fm.descent = metrics.descent
            fm.top = metrics.top
            fm.bottom = metrics.bottom
        }

        return bounds.right
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val d = getCachedDrawable()
        canvas.save()

        // center vertically
        val transY =
            bottom - d.bounds.bottom + ((d.intrinsicHeight - (paint.fontMetricsInt.descent - paint.fontMetricsInt.ascent)) / 2)

        // Example: bottom 60, bounds.bottom 40, intrinsic height 40, descent 8 and ascent -22 give
        // 60 - 40 + (40 - 30) / 2 = 25. Integer division drops any odd half.
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}

/*
 * Centres an image on the midpoint between the font's ascent and descent. getSize stretches the
 * line's metrics to the image height around that point, and draw shifts the canvas so the image's
 * middle lands on it.
 */
package com.wb.wbtvd.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An image in a line of text, centred on the text's height rather than sitting on its baseline.
 */
class VerticalImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val rect = drawable.bounds
        if (fm != null) {
            val fontMetrics = paint.fontMetricsInt
            val fontHeight = fontMetrics.descent - fontMetrics.ascent
            val centerY = fontMetrics.ascent + fontHeight / 2
            // Example: ascent -20 and descent 5 give fontHeight 25 and centerY -8, so a 30-pixel
            // image sets ascent to -23 and bottom to 7.
            fm.ascent = centerY - rect.height() / 2
            fm.top = fm.ascent
            fm.bottom = centerY + rect.height() / 2
            fm.descent = fm.bottom
        }
        // The advance is bounds.right, which equals the image width when the bounds start at x 0.
        return rect.right
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val drawable = drawable
        canvas.save()
        val fontMetrics = paint.fontMetricsInt
        val fontHeight = fontMetrics.descent - fontMetrics.ascent
        // y is the baseline, so adding descent and subtracting half the font height reaches the
        // text's vertical midpoint on the canvas.
        val centerY = y + fontMetrics.descent - fontHeight / 2
        canvas.translate(x, (centerY - drawable.bounds.height() / 2).toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}

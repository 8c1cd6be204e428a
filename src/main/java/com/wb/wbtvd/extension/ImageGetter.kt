/*
 * Gives Html-rendered text images that appear at once as a placeholder and are swapped for the
 * download later, through LoadImage filling the returned LevelListDrawable and then calling
 * refresher.
 */
package com.wb.wbtvd.extension

import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html

internal class ImageGetter(
    private val emptyDrawable: Drawable,
    private val refresher: () -> Unit,
) : Html.ImageGetter {
    override fun getDrawable(source: String): Drawable {
        val drawable = LevelListDrawable()
        drawable.addLevel(0, 0, emptyDrawable)
        drawable.setBounds(0, 0, emptyDrawable.intrinsicWidth, emptyDrawable.intrinsicHeight)
        // The drawable is returned before the download finishes, so callers first lay out at the
        // placeholder's size.
        LoadImage(source, drawable, refresher).execute()
        return drawable
    }
}

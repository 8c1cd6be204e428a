/*
 * Downloads a bitmap off the main thread and shows it in a LevelListDrawable that already holds a
 * placeholder at level 0, then calls refresher so the text is laid out again.
 */
package com.wb.wbtvd.extension

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LevelListDrawable
import android.os.AsyncTask
import java.net.URL

internal class LoadImage(
    private val url: String,
    private val drawable: LevelListDrawable,
    private val refresher: () -> Unit
) : AsyncTask<Any, Void, Bitmap?>() {

    /**
     * Any failure to open or decode the URL gives null instead of an exception.
     */
    override fun doInBackground(vararg params: Any): Bitmap? {
        return try {
            URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A null bitmap leaves the drawable on the placeholder, and refresher is not called.
     */
    override fun onPostExecute(bitmap: Bitmap?) {
        bitmap?.let {
            val drawable = BitmapDrawable(it)

            // Level 1 shows the loaded image in place of the empty placeholder at level 0
            this.drawable.addLevel(1, 1, drawable)
            // The bounds change to the bitmap's size, which is why the refresher must run
            // afterwards.
            this.drawable.setBounds(0, 0, it.width, it.height)
            this.drawable.level = 1

            refresher()
        }
    }
}

/*
 * Decodes a bitmap on the IO dispatcher. A network URL is read through a URL connection, and any
 * other string is opened from the app's assets. An empty string or any thrown exception yields
 * null.
 */
package com.bitmovin.player.ui.web.support

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.webkit.URLUtil

import java.io.InputStream
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

internal suspend fun loadBitmap(assetManager: AssetManager, url: String): Bitmap? = withContext(Dispatchers.IO) {
    ensureActive()

    if (url.isEmpty()) {
        return@withContext null
    }

    var stream: InputStream? = null
    try {
        return@withContext if (URLUtil.isNetworkUrl(url)) {
            val connection = URL(url).openConnection()
            stream = connection.getInputStream()
            BitmapFactory.decodeStream(stream)
        } else {
            stream = assetManager.open(url)
            BitmapFactory.decodeStream(stream)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return@withContext null
    } finally {
        // Closing in finally covers both the success and the exception path; stream is still null
        // if opening failed.
        stream?.close()
    }
}

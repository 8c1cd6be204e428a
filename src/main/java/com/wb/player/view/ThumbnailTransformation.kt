/*
 * Crops one fixed rectangle out of each bitmap Glide loads. The requested output size and the
 * bitmap pool are ignored. equals and hashCode compare only the four rectangle values, and the
 * cache key is built from those values, so transformations with the same crop count as equal for
 * caching.
 */
package com.wb.player.view

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class ThumbnailTransformation(val x: Int, val y: Int, val width: Int, val height: Int) : BitmapTransformation() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null || ThumbnailTransformation::class.java != other.javaClass) return false

        val that = other as ThumbnailTransformation
        return (x == that.x) && (y == that.y) && (width == that.width) && (height == that.height)
    }

    override fun hashCode(): Int {
        var result = x
        result = 31 * result + y
        result = 31 * result + width
        result = 31 * result + height
        return result
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Bitmap.createBitmap throws IllegalArgumentException if the rectangle leaves the source;
        // x=10 and width=100 need a source at least 110 pixels wide.
        return Bitmap.createBitmap(toTransform, x, y, width, height)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$this-$x-$y-$width-$height".toByteArray())
    }
}

/*
 * A Glide bitmap transformation that trims top and bottom bars from a loaded image. If cropping
 * throws, it returns the bitmap unchanged. All instances are equal and write the same fixed ID
 * into the disk cache key, so Glide caches every use as one transformation.
 */
package com.wb.wbtvd.view

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.wb.wbtvd.extension.cropTopBottomBars
import java.security.MessageDigest

class AutoCropTransformation : BitmapTransformation() {

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        return try {
            // The pool and the requested output size are not used here.
            toTransform.cropTopBottomBars(5)
        } catch (_: Exception) {
            toTransform
        }
    }


    // --- Required for caching identity ---

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun equals(other: Any?): Boolean = other is AutoCropTransformation
    override fun hashCode(): Int = -1090648252

    companion object {
        private const val ID = "com.wb.wbtvd.view.AutoCropTransformation"
        private val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
    }
}

package com.wb.wbtvd.utils

import android.graphics.Bitmap

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.nio.charset.Charset
import java.security.MessageDigest

/**
 * Crops a landscape image to its left half, then keeps the rightmost outWidth pixels of that half
 */
class ImageGlideTransformation : BitmapTransformation() {

    /**
     * A fixed id, because every instance crops the same way and can share one cache key.
     */
    private val ID = "com.wb.wbtvd.utils.ImageGlideTransformation"
    private val ID_BYTES = ID.toByteArray(Charset.forName("UTF-8"))

    /**
     * Any two instances count as equal and hash alike, so Glide can reuse a result made by another
     * instance.
     */
    override fun equals(other: Any?): Boolean {
        return other is ImageGlideTransformation
    }

    override fun hashCode(): Int {
        return ID.hashCode()
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Get the left half of the source bitmap
        val croppedBitmap = Bitmap.createBitmap(
            toTransform,
            0,
            0,
            toTransform.width / 2,
            toTransform.height
        )

        // Keep the rightmost outWidth pixels of the left half, if it is wide enough
        val squareBitmap: Bitmap = if (croppedBitmap.width >= outWidth) {
            // With a 1920 px wide source the half is 960 px; if outWidth is 400, columns 560 to
            // 959 are kept.
            Bitmap.createBitmap(
                croppedBitmap,
                croppedBitmap.width - outWidth,
                0,
                outWidth,
                croppedBitmap.height
            )
        } else {
            // When the half is narrower than outWidth, the whole uncropped source is returned.
            toTransform
        }
        if (squareBitmap !== croppedBitmap) croppedBitmap.recycle()
        return squareBitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }
}

/*
 * Glide bitmap transformation that keeps the left half of an image at full height and ignores the
 * requested output size.
 */
package com.wb.wbtvd.view

import android.graphics.Bitmap
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.nio.charset.Charset
import java.security.MessageDigest

class LeftCropTransformation : BitmapTransformation() {

    companion object {
        private const val ID = "com.wb.wbtvd.view.LeftCropTransformation"
        private val ID_BYTES = ID.toByteArray(Charset.forName("UTF-8"))
    }

    override fun equals(other: Any?): Boolean {
        return other is LeftCropTransformation
    }

    override fun hashCode(): Int {
        return 380101532
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The fixed ID bytes make up this transformation's part of Glide's disk cache key.
        messageDigest.update(ID_BYTES)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Crops from the top-left corner, so a 1000×600 source gives a 500×600 bitmap.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width / 2, toTransform.height)
    }

}

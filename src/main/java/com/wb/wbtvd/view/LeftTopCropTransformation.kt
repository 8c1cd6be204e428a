/*
 * Glide bitmap transformation that keeps the top-left region of an image, which is the left half
 * of its width and the top part of its height, and ignores the requested output size.
 */
package com.wb.wbtvd.view

import android.graphics.Bitmap
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.nio.charset.Charset
import java.security.MessageDigest

class LeftTopCropTransformation : BitmapTransformation() {

    companion object {
        private const val ID = "com.wb.wbtvd.view.LeftTopCropTransformation"
        private val ID_BYTES = ID.toByteArray(Charset.forName("UTF-8"))
    }

    override fun equals(other: Any?): Boolean {
        return other is LeftTopCropTransformation
    }

    override fun hashCode(): Int {
        return 380101532
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The height is divided by 1.4 and truncated: a 1000×700 source gives 500×500, and a
        // 1000×600 source gives 500×428 because 428.57 is truncated.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width / 2, (toTransform.height / 1.4).toInt())
    }

}

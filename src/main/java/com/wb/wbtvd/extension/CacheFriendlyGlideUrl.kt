package com.wb.wbtvd.extension

import android.os.Parcelable
import com.bumptech.glide.load.model.GlideUrl
import kotlinx.parcelize.Parcelize

/**
 * Two urls with the same id map to one cache entry.
 */
@Parcelize
class CacheFriendlyGlideUrl(private val url: String, private val id: String) : GlideUrl(url), Parcelable {

    // Use the id instead of the url as the cache key
    override fun getCacheKey(): String = id

}

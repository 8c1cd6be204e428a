/*
 * Predicate that accepts every thumbnail URL list, including an empty one.
 */
package com.wb.player.mvp

import com.wb.brainiac.model.VideoThumbnailURL

internal object FetchAssetThumbnailAlwaysTrue : (List<VideoThumbnailURL>) -> Boolean {
    override fun invoke(it: List<VideoThumbnailURL>) = true
}

/*
 * Logs a debug success message through Timber; the received thumbnail list itself is never read.
 */
package com.wb.wbtvd.domain.title.episodes_for_feature

import com.wb.brainiac.model.VideoThumbnailURL
import timber.log.Timber

internal object FetchDataSuccessLogger : (List<VideoThumbnailURL>) -> Unit {
    override fun invoke(thumbnails: List<VideoThumbnailURL>) {
        Timber.d("Successfully fetched Asset Details")
    }
}

/*
 * Copies a fetched Video's content type and MFA-required flag onto the billboard item given at
 * construction, changing that item in place.
 */
package com.wb.wbtvd.domain.main.home

import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.brainiac.model.Video

internal class VideoInfoApplier(private val billboardItem: PublishListItemDisplayName) : (Video) -> Unit {
    override fun invoke(video: Video) {
        billboardItem.videoContentType = video.contentType
        billboardItem.mfaRequired = video.mfaRequired
    }
}

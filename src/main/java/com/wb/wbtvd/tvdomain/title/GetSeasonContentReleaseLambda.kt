/*
 * Shows a season's title and release through the fragment's metadata view. It uses whatever
 * company the fragment holds at the moment of the call.
 */
package com.wb.wbtvd.tvdomain.title

import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleRelease

internal class GetSeasonContentReleaseLambda(private val fragment: TVTitleFragment) :
    (Title, TitleRelease) -> Unit {
    override fun invoke(title: Title, release: TitleRelease) {
        fragment.showMetadata(title, release, fragment.company)
    }
}

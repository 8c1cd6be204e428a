package com.wb.wbtvd.tvdomain.title

import com.wb.brainiac.model.Title
import com.wb.wbtvd.extension.ifNotNull

internal class FetchTitleOnlineBooleanLambda(
    private val title: Title,
    private val fragment: TVTitleFragment
) :
    (Boolean) -> Unit {
    /**
     * The flag is ignored, and fragment.release is read each time this runs.
     */
    override fun invoke(b: Boolean) {
        // show the metadata once title and release are both available
        ifNotNull(title, fragment.release, FetchTitleOnlineReleaseLambda(fragment))
    }
}

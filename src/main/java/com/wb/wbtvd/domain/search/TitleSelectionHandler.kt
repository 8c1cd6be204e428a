/*
 * Lets onTitleSelected be passed wherever a function of title id, display name and movie flag is
 * expected.
 */
package com.wb.wbtvd.domain.search

object TitleSelectionHandler: (Long, String, Boolean) -> Unit {
    fun onTitleSelected(titleId: Long, titleDisplayName: String, isMovie: Boolean) {
    }

    override fun invoke(titleId: Long, titleDisplayName: String, isMovie: Boolean) {
        onTitleSelected(titleId, titleDisplayName, isMovie)
    }
}

/*
 * Takes a list of titles and does nothing with it.
 */
package com.wb.wbtvd.domain.title.episodes_for_feature

import com.wb.brainiac.model.Title

internal object EmptyTitleListHandler : (List<Title>) -> Unit {
    override fun invoke(titles: List<Title>) {}
}
